// Stand-in for the ad service: the app-open load run on a background thread; it hands a
// placeholder ad to the callback on the main thread, as the inline load does.
package j2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h2.e_2;

import o3.pm;

public class b_2 implements Runnable {
    private final pm listener;

    public b_2(Context context, String adUnitId, e_2 request, a_2.a_3 callback) {
        listener = new pm(callback, adUnitId);
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
