// Stand-in for the ad service: a built native ad loader; nativeAdListener is null when none was
// added.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

public class BuiltAdLoader {
    public NativeAdLoadedListenerWrapper nativeAdListener;

    public BuiltAdLoader(AdLoaderRemote remote) {
    }
}
