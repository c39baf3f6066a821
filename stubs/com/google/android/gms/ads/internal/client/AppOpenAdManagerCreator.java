// Stand-in for the ad service: makes the app-open ad manager.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;

public class AppOpenAdManagerCreator {
    public AppOpenAdManagerCreator(AdClient client, Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new AdManagerRemote();
    }
}
