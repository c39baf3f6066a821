package com.Telmera.GhostCameraPro;

import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.n_2;

import java.util.Map;

/**
 * Forwards only ON_START to the manager; all other events are dropped.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(e_2.b_2 event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        // Calls for the any-event hook are ignored, so onStart runs only for the ON_START event.
        if (onAny) {
            return;
        }
        if (event == e_2.b_2.ON_START) {
            if (hasLogger) {
                // skip if onStart was already dispatched through this logger
                Integer calls = (Integer) ((Map) logger.i).get("onStart");
                // Bit 1 of the stored value marks onStart as delivered.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                ((Map) logger.i).put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
