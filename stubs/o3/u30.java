// Stand-in for the ad service: wraps the app's native-ad listener; run hands it a placeholder ad.
package o3;

import w2.b_2;

public class u30 implements Runnable {
    private final b_2.c_2 listener;

    public u30(b_2.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new t30());
    }
}
