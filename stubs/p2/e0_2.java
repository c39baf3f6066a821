// Stand-in for the ad service: the native ad loader's builder.
package p2;

import android.os.RemoteException;

import o3.u30;

public class e0_2 {
    private u30 listener;

    public void S0(u30 listener) throws RemoteException {
        this.listener = listener;
    }

    public void r0(o3_2 adListener) throws RemoteException {
    }

    public y2_2 a() throws RemoteException {
        y2_2 loader = new y2_2(new z2_2());
        loader.listener = listener;
        return loader;
    }
}
