// Stand-in for the ad service: the native ad loader's builder.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

public class AdLoaderBuilderRemote {
    private NativeAdLoadedListenerWrapper listener;

    public void forNativeAd(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, while the real builder sends ad events to it.
     */
    public void withAdListener(AdListenerWrapper adListener) throws RemoteException {
    }

    public BuiltAdLoader build() throws RemoteException {
        BuiltAdLoader loader = new BuiltAdLoader(new AdLoaderRemote());
        loader.nativeAdListener = listener;
        return loader;
    }
}
