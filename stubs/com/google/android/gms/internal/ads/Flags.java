// Stand-in for the ad service: the remote flags; APP_OPEN_BACKGROUND_LOAD asks app-open ads to
// load in the background.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {
    public static final Flag APP_OPEN_BACKGROUND_LOAD = new Flag();

    public static void initialize(Context context) {
    }

    public Object read(Flag flag) {
        return flag.get();
    }
}
