// Stand-in for the ad service: an ad request and its builder.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

public class AdRequest {
    public final AdRequestParcel parcel = new AdRequestParcel();

    /**
     * The builder's settings are ignored here.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
