// Stand-in for the ad service: a remote flag; it reads false unless value is set.
package com.google.android.gms.internal.ads;

public class Flag {
    public Object value = false;

    public Object get() {
        return value;
    }
}
