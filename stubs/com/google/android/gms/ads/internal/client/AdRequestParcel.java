// Stand-in for the ad service: the request's parcel.
package com.google.android.gms.ads.internal.client;

public class AdRequestParcel {
}
