/*
 * Base class that links the work specs having one kind of constraint to a shared ConstraintTracker
 * and reports state changes to a WorkConstraintsTracker. replace() picks the matching specs and
 * registers with or leaves the tracker. The tracker pushes new states through onConstraintChanged.
 * notifyListener then reports the matching ids as unmet, or reports the subset whose other
 * constraints are all met.
 */
package constraints;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;

import workconstraints.ControllerChangeListener;
import workconstraints.WorkConstraintsCallback;
import workconstraints.WorkConstraintsTracker;

import trackers.ConstraintTracker;

import work.Logger;

public abstract class ConstraintController<T> implements ControllerChangeListener<T> {
    /**
     * Stays null until the first state arrives, and notifyListener treats null as unmet.
     */
    public T mCurrentState;
    public ControllerListener mListener;
    /**
     * Ids of the specs passed to replace() for which hasConstraint is true. The list is rebuilt
     * from scratch on every replace().
     */
    public final ArrayList<String> mMatchingWorkSpecIds = new ArrayList<>();
    public ConstraintTracker<T> mTracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        mTracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T t);

    @Override
    public final void onConstraintChanged(T newState) {
        // Called by the tracker, and by replace() when this controller is first registered.
        mCurrentState = newState;
        notifyListener(mListener, mCurrentState);
    }

    /**
     * With no matching ids the controller leaves the tracker. Otherwise it joins, and a first-time
     * join delivers the tracker's current state right away.
     */
    public final void replace(Collection<WorkSpec> workSpecs) {
        mMatchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                mMatchingWorkSpecIds.add(workSpec.id);
            }
        }

        if (mMatchingWorkSpecIds.isEmpty()) {
            ConstraintTracker<T> tracker = mTracker;
            synchronized (tracker.lock) {
                // The last listener to leave stops the tracking.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker<T> tracker = mTracker;
            synchronized (tracker.lock) {
                // Only a new registration reads the state. Calling replace() again while already
                // registered leaves mCurrentState as it was.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts the tracking.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s",
                                tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    onConstraintChanged(tracker.currentState);
                }
            }
        }

        // Runs on every path, including the empty one, where notifyListener returns early because
        // no ids match.
        notifyListener(mListener, mCurrentState);
    }

    /**
     * Does nothing when no ids match or no listener is set. The listener must actually be a
     * WorkConstraintsTracker, because it is cast to one.
     */
    public final void notifyListener(ControllerListener listener, T state) {
        if (!mMatchingWorkSpecIds.isEmpty() && listener != null) {
            // The whole matching list is reported as unmet when this constraint alone blocks or
            // the state is unknown.
            if (state == null || isConstrained(state)) {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (workConstraintsTracker.lock) {
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        callback.onAllConstraintsNotMet(mMatchingWorkSpecIds);
                    }
                }
            } else {
                WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
                synchronized (workConstraintsTracker.lock) {
                    // Built under the tracker's lock so the check and the callback see the same
                    // constraint state.
                    ArrayList<String> metWorkSpecIds = new ArrayList<>();
                    for (String workSpecId : mMatchingWorkSpecIds) {
                        if (workConstraintsTracker.areAllConstraintsMet(workSpecId)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG,
                                    String.format("Constraints met for %s", workSpecId));
                            metWorkSpecIds.add(workSpecId);
                        }
                    }
                    WorkConstraintsCallback callback = workConstraintsTracker.callback;
                    if (callback != null) {
                        // Called even when metWorkSpecIds is empty.
                        callback.onAllConstraintsMet(metWorkSpecIds);
                    }
                }
            }
        }
    }

    /**
     * Empty marker type. notifyListener relies on its implementation being WorkConstraintsTracker.
     */
    public interface ControllerListener {}
}
