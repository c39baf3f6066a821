/*
 * Constraint controller for work that must not run while roaming. It reads the shared
 * network-state tracker, and below API 24 it checks only that the network is connected.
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

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, Configuration configuration) {
        super((NetworkStateTracker) Trackers.getInstance(context, configuration).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // The threshold here is API 24, unlike the API 26 used by the metered and validated
        // checks.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.isConnected;
        } else {
            // Work is blocked when the network is disconnected, or when it is connected and
            // isNotRoaming is false.
            return !state.isConnected || !state.isNotRoaming;
        }
    }
}
