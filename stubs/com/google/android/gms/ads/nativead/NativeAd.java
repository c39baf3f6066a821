// Stand-in for the ad service: a native ad, and the listener told of a loaded one.
package com.google.android.gms.ads.nativead;

/**
 * The real ad also exposes its assets, such as getHeadline.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
