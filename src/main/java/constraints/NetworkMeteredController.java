/*
 * Constraint controller for work that requires a metered network. It reads the shared
 * network-state tracker, and on API levels below 26 it falls back to checking only that the
 * network is connected.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import trackers.NetworkStateTracker;
import trackers.Trackers;

import workconstraints.NetworkState;

import model.WorkSpec;

import config.Configuration;

import work.Logger;
import work.NetworkType;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, Configuration configuration) {
        super((NetworkStateTracker) Trackers.getInstance(context, configuration).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        if (Build.VERSION.SDK_INT < 26) {
            // Logged on every check below API 26, so the message repeats with each state change.
            Logger.get().debug(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected;
        } else {
            // From API 26, being connected is not enough: an unmetered connection also blocks the
            // work.
            return !state.isConnected || !state.isMetered;
        }
    }
}
