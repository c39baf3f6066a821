// Stand-in for the ad service: the app-open load run on a background thread; it hands a
// placeholder ad to the callback on the main thread, as the inline load does.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AppOpenAdLoadListener;

public class AppOpenAdLoadTask implements Runnable {
    private final AppOpenAdLoadListener listener;

    public AppOpenAdLoadTask(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        listener = new AppOpenAdLoadListener(callback, adUnitId);
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
