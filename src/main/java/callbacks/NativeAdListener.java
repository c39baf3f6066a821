package callbacks;

import com.Telmera.GhostCameraPro.MainActivity;

import h2.c_2;

/**
 * The native ad loader's ad listener; the main screen reacts to no ad event.
 */
public final class NativeAdListener extends c_2 {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
