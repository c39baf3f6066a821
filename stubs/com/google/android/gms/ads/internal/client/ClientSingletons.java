// Stand-in for the ad service: its shared client singletons.
package com.google.android.gms.ads.internal.client;

public class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();

    public final AdClient client = new AdClient();
}
