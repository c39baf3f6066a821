// Stand-in for the ad service: the placeholder native ad's assets.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

/**
 * Each getter returns a fixed value, while a real ad gives its served assets.
 */
public class NativeAdAssets {
    public NativeAdImage getMediaImage() throws RemoteException {
        return new NativeAdImage(new ColorDrawable(0xFFB0BEC5));
    }

    public String getHeadline() throws RemoteException {
        return "Placeholder ad";
    }

    public String getBody() throws RemoteException {
        return "A native ad from the ad service stand-in.";
    }

    public String getAdvertiser() throws RemoteException {
        return "Ad service";
    }

    public double getStarRating() throws RemoteException {
        return 4.5;
    }
}
