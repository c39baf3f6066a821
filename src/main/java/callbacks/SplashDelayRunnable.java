/*
 * Posted to run when the splash wait ends; it starts MainActivity and then finishes the splash
 * screen.
 */
package callbacks;

import android.content.Intent;

import com.Telmera.GhostCameraPro.MainActivity;
import com.Telmera.GhostCameraPro.SplashActivity;

/**
 * Runs when the splash delay ends: opens the main screen and closes the splash.
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from the main screen doesn't
        // return to it.
        activity.finish();
    }
}
