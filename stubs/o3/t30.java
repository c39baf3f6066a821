// Stand-in for the ad service: the placeholder native ad; a holds its assets, c its icon (null
// when it has none).
package o3;

import android.graphics.drawable.ColorDrawable;

import w2.b_2;

public class t30 extends b_2 {
    public ku a = new ku();
    public s30 c = new s30(new ColorDrawable(0xFF3F51B5));
}
