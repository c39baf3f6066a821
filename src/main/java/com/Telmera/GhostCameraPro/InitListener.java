package com.Telmera.GhostCameraPro;

import n2.b_2;

/**
 * Passed to l_2.a at startup; a() is empty, so that callback has no effect.
 */
public final class InitListener implements b_2 {

    @Override
    public final void a() {
    }
}
