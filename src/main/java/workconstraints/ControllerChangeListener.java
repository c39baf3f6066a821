/*
 * The callback a ConstraintTracker uses to hand each new state to a listener.
 */
package workconstraints;

public interface ControllerChangeListener<T> {
    void onConstraintChanged(T newState);
}
