// Stand-in for the ad service: the adapter creator handed to the ad managers.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
