// Stand-in for the ad service: the interstitial ad; a load hands a placeholder to the callback on
// the main thread, and showing it does nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Does nothing; the real ad shows full screen and notifies callbacks.
     */
    public void show(Activity activity) {
    }
}
