// Stand-in for the ad service: makes the app-open ad manager.
package p2;

import android.content.Context;

import o3.c10;

public class f_2 {
    public f_2(l_2 client, Context context, x3_2 adSize, String adUnitId, c10 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new j0_2();
    }
}
