// Stand-in for the ad service: the native ad loader; a load hands a placeholder ad to the
// registered listener on the main thread.
package h2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import p2.y2_2;

public class d_2 {
    private final y2_2 loader;

    public d_2(Context context, y2_2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        if (loader.listener != null) {
            new Handler(Looper.getMainLooper()).post(loader.listener);
        }
    }
}
