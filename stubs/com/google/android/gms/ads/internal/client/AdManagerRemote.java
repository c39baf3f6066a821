// Stand-in for the ad service: the app-open ad manager; a load hands a placeholder ad to its
// listener on the main thread.
package com.google.android.gms.ads.internal.client;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AppOpenAdLoadListener;

public class AdManagerRemote {
    private AppOpenAdLoadListener listener;

    public void setAppOpenAdSettings(AppOpenAdSettings settings) throws RemoteException {
    }

    public void setAppOpenAdLoadListener(AppOpenAdLoadListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void loadAd(ManagerAdRequest request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
