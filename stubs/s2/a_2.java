// Stand-in for the ad service: the interstitial ad; a load hands a placeholder to the callback on
// the main thread, and showing it does nothing.
package s2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h2.e_2;

public class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.h(new a_2()));
    }

    public void d(Activity activity) {
    }
}
