// Stand-in for the ad service: wraps an app-open load callback; run hands it a placeholder ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdLoadListener implements Runnable {
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenAdLoadListener(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAdLoaded(new AppOpenAd());
    }
}
