// Stand-in for the ad service: wraps the app's ad listener for the native ad loader.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public AdListenerWrapper(AdListener listener) {
    }
}
