// Stand-in for the ad service: the native ad loader; a load hands a placeholder ad to the
// registered listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.BuiltAdLoader;

public class AdLoader {
    private final BuiltAdLoader loader;

    public AdLoader(Context context, BuiltAdLoader loader) {
        this.loader = loader;
    }

    /**
     * No request is sent: the stored native listener, if any, is posted.
     */
    public void loadAd(AdRequest request) {
        if (loader.nativeAdListener != null) {
            new Handler(Looper.getMainLooper()).post(loader.nativeAdListener);
        }
    }
}
