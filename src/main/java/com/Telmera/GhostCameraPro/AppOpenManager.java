/*
 * Shows a full-screen app-open ad when the whole app comes back to the foreground. The constructor
 * hooks the object into two event streams. Per-activity callbacks keep currentActivity pointing at
 * the latest started or resumed activity. Process ON_START events, forwarded by
 * AppOpenManager_LifecycleAdapter, call onStart. onStart shows the cached ad if it is loaded,
 * fresh and not already on screen; otherwise it calls loadAd, whose callback stores the ad and its
 * load time for isAdAvailable to check.
 */
package com.Telmera.GhostCameraPro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.AppOpenContentCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdLoadTask;
import com.google.android.gms.ads.internal.client.AdClient;
import com.google.android.gms.ads.internal.client.AdManagerRemote;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.AppOpenAdManagerCreator;
import com.google.android.gms.ads.internal.client.AppOpenAdSettings;
import com.google.android.gms.ads.internal.client.ClientSingletons;
import com.google.android.gms.ads.internal.client.FlagSingletons;
import com.google.android.gms.ads.internal.client.ManagerAdRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AppOpenAdLoadListener;
import com.google.android.gms.internal.ads.BackgroundLoadFlags;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.Flags;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final Application application;
    /**
     * Holds the cached ad; it stays null until the first load succeeds.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    /**
     * Static, so every instance shares it; onStart will not show an ad while it is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds at which appOpenAd was stored; 0 until the first successful load.
     */
    public long loadTime = 0;

    public AppOpenManager(Application thisApplication) {
        application = thisApplication;
        // Because registration happens here, creating the object is enough to wire it up, and no
        // caller has to keep a reference.
        thisApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Requests a new app-open ad unless a fresh one is already cached, so repeated calls while an
     * ad is valid return at once. It must run on the main thread, which is checked below. It also
     * needs an activity to have started, because the ad unit id is read through currentActivity.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        // Each call replaces the previous callback. On success the callback stores the ad and
        // stamps loadTime, which starts the validity window; a failed load leaves appOpenAd and
        // loadTime unchanged.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        Application context = application;
        String adUnitId = currentActivity.getString(R.string.ads_open);
        AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;

        // loads the app open ad, on a background thread when the remote flag asks for it
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        Flags.initialize(context);
        // The load goes to the background executor only when both the global background-load flag
        // and the app-open flag are set. The return stops the foreground path below from also
        // loading.
        if ((Boolean) BackgroundLoadFlags.ENABLED.get()) {
            Flag backgroundLoadFlag = Flags.APP_OPEN_BACKGROUND_LOAD;
            if ((Boolean) FlagSingletons.INSTANCE.flags.read(backgroundLoadFlag)) {
                AdExecutors.BACKGROUND.execute(new AppOpenAdLoadTask(context, adUnitId, request, callback));
                return;
            }
        }
        // Foreground path: a remote ad manager is created for the app-open ad size and loaded
        // directly with the request's parcel.
        AdRequestParcel requestParcel = request.parcel;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeParcel adSize = AdSizeParcel.forAppOpenAd();
            AdClient adClient = ClientSingletons.INSTANCE.client;
            AdManagerRemote adManager = (AdManagerRemote) new AppOpenAdManagerCreator(adClient, context, adSize, adUnitId, adapterCreator).create(context, false);
            AppOpenAdSettings adSettings = new AppOpenAdSettings(1);
            // If create returns null, no load is started from here and the callback is not
            // reached.
            if (adManager != null) {
                adManager.setAppOpenAdSettings(adSettings);
                adManager.setAppOpenAdLoadListener(new AppOpenAdLoadListener(callback, adUnitId));
                adManager.loadAd(ManagerAdRequest.from(context, requestParcel));
            }
        } catch (RemoteException e) {
            AdsLog.info("#007 Could not call remote method.", e);
        }
    }

    /**
     * Because it observes the process lifecycle, this runs when the app as a whole moves to the
     * foreground, not on each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);

            appOpenAd.setFullScreenContentCallback(contentCallback);
            // Shown over whichever activity was most recently started or resumed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Fetches an ad for the next foreground start; if an ad is on screen and still fresh,
            // loadAd returns at once.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the tracked one, so currentActivity can
        // be null until the next start or resume.
        currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, keeping currentActivity on the one in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Example: an ad loaded at 1,000,000 ms and checked at 15,000,000 ms gives 14,000,000 <
     * 14,400,000, so it is available. Checked at 15,400,000 ms, the difference equals the limit
     * and it is not.
     */
    public boolean isAdAvailable() {
        // a loaded ad is usable for four hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }
}
