/*
 * Constraint controller for work that requires storage that is not low. It uses the shared
 * storage-not-low tracker and treats a false state as blocking.
 */
package constraints;

import android.content.Context;

import trackers.StorageNotLowTracker;
import trackers.Trackers;

import model.WorkSpec;

import config.Configuration;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, Configuration configuration) {
        super((StorageNotLowTracker) Trackers.getInstance(context, configuration).storageNotLowTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // False means storage is low. A null state is caught in notifyListener before this point.
        return !(Boolean) value;
    }
}
