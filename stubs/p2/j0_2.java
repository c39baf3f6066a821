// Stand-in for the ad service: the app-open ad manager; a load hands a placeholder ad to its
// listener on the main thread.
package p2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import o3.pm;

public class j0_2 {
    private pm listener;

    public void Z2(d4_2 settings) throws RemoteException {
    }

    public void s2(pm listener) throws RemoteException {
        this.listener = listener;
    }

    public void o1(w3_2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
