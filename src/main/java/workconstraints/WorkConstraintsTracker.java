/*
 * Combines seven constraint controllers, covering charging, battery, storage and four network
 * conditions, behind one lock. The constructor makes this tracker every controller's listener.
 * replace hands the same spec collection to each controller, and areAllConstraintsMet asks each of
 * them in turn. The callback is kept for telling the caller which ids are met and which are not.
 */
package workconstraints;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

import config.Configuration;
import constraints.BatteryChargingController;
import constraints.BatteryNotLowController;
import constraints.ConstraintController;
import constraints.NetworkConnectedController;
import constraints.NetworkMeteredController;
import constraints.NetworkNotRoamingController;
import constraints.NetworkUnmeteredController;
import constraints.StorageNotLowController;
import model.WorkSpec;
import work.Logger;

/**
 * Watches the device for a caller's work specs and tells its callback which ids have all their
 * constraints met and which have not.
 */
public class WorkConstraintsTracker implements ConstraintController.ControllerListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    private final ConstraintController[] controllers;

    public WorkConstraintsTracker(Context context, Configuration configuration,
            WorkConstraintsCallback callback) {
        this.callback = callback;
        controllers = new ConstraintController[] {
                new BatteryChargingController(context, configuration),
                new BatteryNotLowController(context, configuration),
                new StorageNotLowController(context, configuration),
                new NetworkConnectedController(context, configuration),
                new NetworkUnmeteredController(context, configuration),
                new NetworkNotRoamingController(context, configuration),
                new NetworkMeteredController(context, configuration)
        };
        for (ConstraintController controller : controllers) {
            // Each controller reports its changes back to this tracker through mListener.
            controller.mListener = this;
        }
    }

    public void replace(Collection<WorkSpec> workSpecs) {
        // The lock is the same one areAllConstraintsMet takes, so a check never sees some
        // controllers already replaced and others not.
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                controller.replace(workSpecs);
            }
        }
    }

    // Leaves every tracker, so those without other listeners stop.
    public void reset() {
        replace(Collections.emptyList());
    }

    /**
     * Only controllers whose matching ids contain this id can block it, so an id that no
     * controller matches returns true. For example, if NetworkConnectedController matches the id
     * and its state is still null, the result is false and the log names that controller.
     */
    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // No state yet counts as not met.
                if (controller.mMatchingWorkSpecIds.contains(workSpecId) && (controller.mCurrentState == null
                        || controller.isConstrained(controller.mCurrentState))) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }
}
