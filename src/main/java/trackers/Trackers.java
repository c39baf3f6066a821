/*
 * Holds the one tracker of each kind for the whole process, created lazily on the first
 * getInstance call. All four trackers are built from the first caller's context, so the
 * controllers see the same state and the same listener sets.
 */
package trackers;

import android.content.Context;

import config.Configuration;

/**
 * The one tracker of each kind that all controllers share.
 */
public class Trackers {
    private static Trackers sInstance;

    public final BatteryChargingTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final NetworkStateTracker networkStateTracker;
    public final StorageNotLowTracker storageNotLowTracker;

    private Trackers(Context context) {
        batteryChargingTracker = new BatteryChargingTracker(context);
        batteryNotLowTracker = new BatteryNotLowTracker(context);
        networkStateTracker = new NetworkStateTracker(context);
        storageNotLowTracker = new StorageNotLowTracker(context);
    }

    /**
     * Being synchronized stops two first callers from each building an instance. Every call after
     * the first returns that instance and ignores the arguments it was given.
     */
    public static synchronized Trackers getInstance(Context context, Configuration configuration) {
        if (sInstance == null) {
            sInstance = new Trackers(context);
        }
        return sInstance;
    }
}
