// Stand-in for the ad service: wraps the app's native-ad listener; run hands it a placeholder ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListenerWrapper implements Runnable {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onNativeAdLoaded(new NativeAdImpl());
    }
}
