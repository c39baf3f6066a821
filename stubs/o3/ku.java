// Stand-in for the ad service: the placeholder native ad's assets.
package o3;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

public class ku {
    public s30 i() throws RemoteException {
        return new s30(new ColorDrawable(0xFFB0BEC5));
    }

    public String w() throws RemoteException {
        return "Placeholder ad";
    }

    public String l() throws RemoteException {
        return "A native ad from the ad service stand-in.";
    }

    public String k() throws RemoteException {
        return "Ad service";
    }

    public double a() throws RemoteException {
        return 4.5;
    }
}
