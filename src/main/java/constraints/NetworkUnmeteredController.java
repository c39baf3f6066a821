/*
 * Constraint controller for work that needs an unmetered network. From API 30 it also covers specs
 * asking for a temporarily unmetered network, and a metered or missing connection blocks the work.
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

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, Configuration configuration) {
        super((NetworkStateTracker) Trackers.getInstance(context, configuration).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Because && binds tighter than ||, TEMPORARILY_UNMETERED matches only on API 30 and
        // above, while UNMETERED matches on any version.
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= 30
                && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // The same test applies on every API level, with no version fallback.
        return !state.isConnected || state.isMetered;
    }
}
