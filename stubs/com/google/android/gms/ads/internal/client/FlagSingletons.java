// Stand-in for the ad service: its shared singletons; flags reads the remote flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.Flags;

public class FlagSingletons {
    public static final FlagSingletons INSTANCE = new FlagSingletons();

    public final Flags flags = new Flags();
}
