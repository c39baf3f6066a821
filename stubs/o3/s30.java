// Stand-in for the ad service: an image of a native ad.
package o3;

import android.graphics.drawable.Drawable;

public class s30 {
    public final Drawable b;

    public s30(Drawable drawable) {
        b = drawable;
    }
}
