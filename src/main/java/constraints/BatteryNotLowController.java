/*
 * Constraint controller for work that requires a battery that is not low. It uses the shared
 * battery-not-low tracker and treats a false state as blocking.
 */
package constraints;

import android.content.Context;

import trackers.BatteryNotLowTracker;
import trackers.Trackers;

import model.WorkSpec;

import config.Configuration;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, Configuration configuration) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, configuration).batteryNotLowTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // False means the battery is low. A null state is handled in notifyListener before this
        // method is called.
        return !(Boolean) value;
    }
}
