/*
 * Takes each native ad the loader delivers and stores it on MainActivity. It fills a freshly
 * inflated native_ad layout through MainActivity.populateNativeAdView and puts that view into
 * native_ad_container.
 */
package callbacks;

import android.widget.FrameLayout;

import com.Telmera.GhostCameraPro.MainActivity;
import com.Telmera.GhostCameraPro.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.NativeAdImpl;

/**
 * Keeps the loaded native ad and shows it, filled in, in the main screen's ad container.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        activity.nativeAd = ad;
        // Inflated with no parent; the addView call below attaches it.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        MainActivity.populateNativeAdView(activity, (NativeAdImpl) ad, adView);
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        // Clearing first makes a later ad replace the earlier one instead of sitting beside it.
        container.removeAllViews();
        container.addView(adView);
    }
}
