// Stand-in for the ad service: wraps an app-open load callback; run hands it a placeholder ad.
package o3;

import j2.a_2;

public class pm implements Runnable {
    private final a_2.a_3 callback;

    public pm(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.h(new a_2());
    }
}
