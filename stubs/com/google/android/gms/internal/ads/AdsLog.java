// Stand-in for the ad service: its logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void info(String message, Throwable error) {
        Log.i("Ads", message, error);
    }
}
