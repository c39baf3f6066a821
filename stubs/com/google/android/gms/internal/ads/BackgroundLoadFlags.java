// Stand-in for the ad service: the flag that allows background loads.
package com.google.android.gms.internal.ads;

public class BackgroundLoadFlags {
    public static final Flag ENABLED = new Flag();
}
