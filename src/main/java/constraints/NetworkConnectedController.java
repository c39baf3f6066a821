/*
 * Constraint controller for work that needs any connected network. It reads the shared
 * network-state tracker and, from API 26, also requires the network to be validated.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import trackers.NetworkStateTracker;
import trackers.Trackers;

import workconstraints.NetworkState;

import model.WorkSpec;

import config.Configuration;

import work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, Configuration configuration) {
        super((NetworkStateTracker) Trackers.getInstance(context, configuration).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Before API 26 only the connected flag is checked. From API 26, a connected but
        // unvalidated network still blocks the work.
        if (Build.VERSION.SDK_INT < 26) {
            return !state.isConnected;
        } else {
            return !state.isConnected || !state.isValidated;
        }
    }
}
