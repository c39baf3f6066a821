/*
 * Serves as the native ad loader's AdListener and overrides no method, so every ad event gets
 * AdListener's empty default handling.
 */
package callbacks;

import com.Telmera.GhostCameraPro.MainActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The native ad loader's ad listener; the main screen reacts to no ad event.
 */
public final class NativeAdListener extends AdListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
