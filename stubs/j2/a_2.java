// Stand-in for the ad service: the app-open ad; showing it tells the content callback that it
// showed, then (posted to the main thread) that it was dismissed.
package j2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import h2.j_2;
import h2.k_2;

public class a_2 {
    private k_2 callback;

    public void a(k_2 callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        callback.b();
        new Handler(Looper.getMainLooper()).post(callback::a);
    }

    /** Told of a loaded ad (h) or a failed load (f). */
    public abstract static class a_3 {
        public abstract void h(a_2 ad);

        public abstract void f(j_2 error);
    }
}
