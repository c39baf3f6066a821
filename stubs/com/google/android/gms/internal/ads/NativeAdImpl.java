// Stand-in for the ad service: the placeholder native ad, with its assets and its icon (null
// when it has none).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdImpl extends NativeAd {
    public NativeAdAssets assets = new NativeAdAssets();
    public NativeAdImage icon = new NativeAdImage(new ColorDrawable(0xFF3F51B5));
}
