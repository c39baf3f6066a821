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

import g3.l_2;

import h2.e_2;
import h2.j_2;

import j2.b_2;

import java.util.Date;

import o3.c10;
import o3.g90;
import o3.kr;
import o3.p90;
import o3.pm;
import o3.ts;
import o3.zq;

import p2.d4_2;
import p2.f_2;
import p2.g2_2;
import p2.j0_2;
import p2.n_2;
import p2.o_2;
import p2.w3_2;
import p2.x3_2;

/**
 * Follows the started or resumed activity through lifecycle callbacks, and on onStart either shows
 * a cached, unexpired ad or requests a new one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final Application application;
    public j2.a_2 appOpenAd = null;
    public j2.a_2.a_3 loadCallback;
    public Activity currentActivity;
    /**
     * Static, so the flag is shared by every instance; onStart never shows an ad while it is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first ad arrives.
     */
    public long loadTime = 0;

    public AppOpenManager(Application thisApplication) {
        application = thisApplication;
        thisApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A cached ad younger than four hours is kept, so no second request goes out.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new j2.a_2.a_3() {
            @Override
            public void h(j2.a_2 ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void f(j_2 loadAdError) {

            }
        };
        e_2 request = new e_2(new e_2.a_2());
        Application context = application;
        // Needs currentActivity to be non-null. It is set on start or resume and cleared on any
        // destroy.
        String adUnitId = currentActivity.getString(R.string.ads_open);
        j2.a_2.a_3 callback = loadCallback;

        // loads the app open ad, on a background thread when the remote flag asks for it
        l_2.e(context, "Context cannot be null.");
        l_2.e(adUnitId, "adUnitId cannot be null.");
        l_2.b("#008 Must be called on the main UI thread.");
        kr.b(context);
        if ((Boolean) ts.d.d()) {
            zq backgroundLoadFlag = kr.T7;
            if ((Boolean) o_2.d.c.a(backgroundLoadFlag)) {
                // The background path returns here, so the same request is never also sent inline
                // below.
                g90.b.execute(new b_2(context, adUnitId, request, callback));
                return;
            }
        }
        g2_2 requestParcel = request.a;
        c10 adapterCreator = new c10();
        try {
            x3_2 adSize = x3_2.c();
            p2.l_2 adClient = n_2.f.b;
            j0_2 adManager = (j0_2) new f_2(adClient, context, adSize, adUnitId, adapterCreator).d(context, false);
            d4_2 adSettings = new d4_2(1);
            // A null manager means no load is sent and the callback is never called.
            if (adManager != null) {
                adManager.Z2(adSettings);
                adManager.s2(new pm(callback, adUnitId));
                adManager.o1(w3_2.a(context, requestParcel));
            }
        } catch (RemoteException e) {
            p90.i("#007 Could not call remote method.", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // If an ad is already showing but a fresh one exists, the else branch calls loadAd, which
        // returns at once.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);

            appOpenAd.a(contentCallback);
            appOpenAd.b(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, even one that is not currentActivity.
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

    public boolean isAdAvailable() {
        // a loaded ad is usable for four hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }
}
