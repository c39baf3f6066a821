/*
 * Pairs a work id with a Constraints object that is created with the spec and stays the same
 * instance, though its fields can change.
 */
package model;

import work.NetworkType;

/**
 * A unit of work by id, with the device conditions it waits for.
 */
public class WorkSpec {
    public final String id;
    public final Constraints constraints = new Constraints();

    public WorkSpec(String id) {
        this.id = id;
    }

    public static class Constraints {
        /**
         * All three flags default to false, which means no requirement.
         */
        public boolean requiresCharging;
        public boolean requiresBatteryNotLow;
        public boolean requiresStorageNotLow;
        // Null when no network is needed.
        public NetworkType requiredNetworkType;
    }
}
