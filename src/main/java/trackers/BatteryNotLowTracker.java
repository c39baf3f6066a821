/*
 * Tracks whether the battery is above the low level. The first value is the level-to-scale
 * fraction from the sticky battery broadcast. After that, the battery-okay and battery-low
 * broadcasts flip the state through setState.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * True while the battery is not low.
 */
public class BatteryNotLowTracker extends ConstraintTracker<Boolean> {
    // The system's default low-battery warning level.
    private static final float LOW_LEVEL = 0.15f;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // BATTERY_LOW is the only other registered action, so it sets false.
            setState(Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()));
        }
    };

    public BatteryNotLowTracker(Context context) {
        super(context);
    }

    @Override
    public Boolean getInitialState() {
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return null;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The level is taken as a fraction of the scale. For example, 50 of 100 gives 0.5, which
        // is true, and 12 of 100 gives 0.12, which is false. Exactly 15 of 100 equals LOW_LEVEL
        // and fails the strict test, so it counts as low.
        return level / (float) scale > LOW_LEVEL;
    }

    @Override
    public void startTracking() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
