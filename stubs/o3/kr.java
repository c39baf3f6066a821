// Stand-in for the ad service: the remote flags; T7 asks app-open ads to load in the background.
package o3;

import android.content.Context;

public class kr {
    public static final zq T7 = new zq();

    public static void b(Context context) {
    }

    public Object a(zq flag) {
        return flag.d();
    }
}
