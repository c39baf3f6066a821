// Stand-in for the ad service: the client the ad managers are built from.
package com.google.android.gms.ads.internal.client;

public class AdClient {
}
