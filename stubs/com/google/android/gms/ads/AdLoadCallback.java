// Stand-in for the ad service: told of a loaded ad or a failed load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    /**
     * Both are abstract here; in the real class they have empty defaults.
     */
    public abstract void onAdLoaded(AdT ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
