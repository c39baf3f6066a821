/*
 * Tracks whether device storage is not low, using the storage-OK and storage-low broadcasts. The
 * first value comes from the last sticky broadcast for either action. Later broadcasts set the
 * state through setState.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * True while device storage is not low.
 */
public class StorageNotLowTracker extends ConstraintTracker<Boolean> {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // STORAGE_LOW is the only other action in the filter, so it sets false.
            setState(Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction()));
        }
    };

    public StorageNotLowTracker(Context context) {
        super(context);
    }

    @Override
    public Boolean getInitialState() {
        // The storage broadcasts are sticky; with none sent yet, storage is not low.
        Intent intent = appContext.registerReceiver(null, filter());
        // Storage counts as low only when the last broadcast was STORAGE_LOW; otherwise it is not
        // low.
        return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }

    @Override
    public void startTracking() {
        appContext.registerReceiver(receiver, filter());
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }

    /**
     * The initial read and the live tracking share this filter, so both watch the same two
     * actions.
     */
    private static IntentFilter filter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }
}
