// Stand-in for the ad service: a native ad's media content.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.NativeAdImage;

public class NativeMediaContent {
    public final NativeAdImage image;

    public NativeMediaContent(NativeAdImage image) {
        this.image = image;
    }
}
