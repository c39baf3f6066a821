/*
 * Receives the ids of work specs whose constraints have all become met or not met.
 */
package workconstraints;

import java.util.List;

public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
