// Stand-in for the ad service: its background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
}
