// Stand-in for the ad service: makes the native ad loader's builder.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;

public class AdLoaderBuilderCreator {
    public AdLoaderBuilderCreator(AdClient client, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilderRemote();
    }
}
