// Stand-in for the ad service: a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** The size used when the screen can't be measured. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean isAnchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
