// Stand-in for the ad service: the view a native ad is shown in, with its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline;
    private View advertiser;
    private View body;
    private View starRating;
    private MediaView media;
    private View icon;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asset views are only stored here; the real view also registers each one with the ad for
     * click tracking.
     */
    public void setHeadlineView(View view) { headline = view; }

    public View getHeadlineView() { return headline; }

    public void setAdvertiserView(View view) { advertiser = view; }

    public View getAdvertiserView() { return advertiser; }

    public void setBodyView(View view) { body = view; }

    public View getBodyView() { return body; }

    public void setStarRatingView(View view) { starRating = view; }

    public View getStarRatingView() { return starRating; }

    public void setMediaView(MediaView view) { media = view; }

    public MediaView getMediaView() { return media; }

    public void setIconView(View view) { icon = view; }

    public View getIconView() { return icon; }

    /** The stand-in tracks no impressions or clicks, so the ad is not kept. */
    public void setNativeAd(NativeAd ad) {
    }
}
