package callbacks;

import android.widget.FrameLayout;

import com.Telmera.GhostCameraPro.MainActivity;
import com.Telmera.GhostCameraPro.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import o3.t30;

import w2.b_2;

/**
 * Keeps the loaded native ad and shows it, filled in, in the main screen's ad container.
 */
public final class NativeAdLoadedListener implements b_2.c_2 {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b_2 ad) {
        activity.nativeAd = ad;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        MainActivity.populateNativeAdView(activity, (t30) ad, adView);
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        container.removeAllViews();
        container.addView(adView);
    }
}
