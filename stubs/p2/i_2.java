// Stand-in for the ad service: makes the native ad loader's builder.
package p2;

import android.content.Context;

import o3.c10;

public class i_2 {
    public i_2(l_2 client, Context context, String adUnitId, c10 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new e0_2();
    }
}
