// Stand-in for the ad service: its entry point; initialising tells the app's listener at once.
package h2;

import android.content.Context;

import n2.b_2;

public class l_2 {
    public static void a(Context context, b_2 listener) {
        listener.a();
    }
}
