// Stand-in for the ad service: how initialising went (the stand-in tells nothing more).
package com.google.android.gms.ads.initialization;

/**
 * Empty; the real status maps each adapter to its state.
 */
public interface InitializationStatus {
}
