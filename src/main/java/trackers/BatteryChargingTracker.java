/*
 * Tracks whether the device is on external power. The first value comes from the sticky battery
 * broadcast. After that, power-connected and power-disconnected broadcasts feed
 * ConstraintTracker.setState, which tells the listening controllers.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * True while a charger is plugged in.
 */
public class BatteryChargingTracker extends ConstraintTracker<Boolean> {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two power actions are registered, so any action other than connected is a
            // disconnect and gives false.
            setState(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
        }
    };

    public BatteryChargingTracker(Context context) {
        super(context);
    }

    @Override
    public Boolean getInitialState() {
        // The last battery broadcast is sticky; null until the system has sent one.
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery and nonzero for any kind of plug; it also defaults to 0
        // when absent, so a missing extra reads as not charging.
        return intent == null ? null : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    public void startTracking() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public void stopTracking() {
        // This must pair with startTracking, because Android throws IllegalArgumentException when
        // asked to unregister a receiver that is not registered.
        appContext.unregisterReceiver(receiver);
    }
}
