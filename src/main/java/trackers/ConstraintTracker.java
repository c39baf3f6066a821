/*
 * Base for one shared device condition. Subclasses supply a one-time read of the current value and
 * start and stop their system listening. Their callbacks hand each new value to setState. setState
 * stores the value and tells every registered ControllerChangeListener. The listeners and
 * currentState are shared across threads and guarded by lock.
 */
package trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import work.Logger;
import workconstraints.ControllerChangeListener;

/**
 * One device condition of type T, shared by the controllers listening to it. The controllers start
 * the tracking with the first listener and stop it with the last.
 */
public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public final Object lock = new Object();
    /**
     * Being a set, it holds no duplicate listeners, and the linked order means listeners are told
     * in the order they joined.
     */
    public final Set<ControllerChangeListener<T>> listeners = new LinkedHashSet<>();
    public T currentState;
    final Context appContext;

    ConstraintTracker(Context context) {
        // Keeping only the application context means a tracker that outlives an activity never
        // holds that activity.
        appContext = context.getApplicationContext();
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void setState(T newState) {
        ArrayList<ControllerChangeListener<T>> copy;
        synchronized (lock) {
            currentState = newState;
            // Copying under the lock gives a fixed list to iterate, so joins and leaves during the
            // calls below cannot throw ConcurrentModificationException.
            copy = new ArrayList<>(listeners);
        }
        // Told outside the lock, as a listener may join or leave the tracker while it is told.
        for (ControllerChangeListener<T> listener : copy) {
            listener.onConstraintChanged(newState);
        }
    }
}
