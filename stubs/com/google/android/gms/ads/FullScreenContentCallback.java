// Stand-in for the ad service: told when a full-screen ad shows and when it is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Abstract here; the real methods are empty defaults.
     */
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
