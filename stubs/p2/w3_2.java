// Stand-in for the ad service: a request as sent to the ad manager.
package p2;

import android.content.Context;

public class w3_2 {
    public static w3_2 a(Context context, g2_2 request) {
        return new w3_2();
    }
}
