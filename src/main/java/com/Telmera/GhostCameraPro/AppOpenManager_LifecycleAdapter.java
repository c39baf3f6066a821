/*
 * Forwards process lifecycle events to AppOpenManager by hand. Only ON_START is handled, and it
 * calls onStart; the optional logger stops a second call for the same event.
 */
package com.Telmera.GhostCameraPro;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method here listens for every event, so the catch-all pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // skip if onStart was already dispatched through this logger
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            manager.onStart();
        }
    }
}
