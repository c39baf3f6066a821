/*
 * Constraint controller for work that requires charging. It uses the shared battery-charging
 * tracker from Trackers and treats a false state as blocking.
 */
package constraints;

import android.content.Context;

import trackers.BatteryChargingTracker;
import trackers.Trackers;

import model.WorkSpec;

import config.Configuration;

public final class BatteryChargingController extends ConstraintController {
    public BatteryChargingController(Context context, Configuration configuration) {
        super((BatteryChargingTracker) Trackers.getInstance(context, configuration).batteryChargingTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // False means not charging, so matching specs are held back. A null state never reaches
        // here, because notifyListener checks for null first.
        return !(Boolean) value;
    }
}
