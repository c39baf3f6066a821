// Stand-in for the ad service: a native ad's media content.
package p2;

import o3.s30;

public class v2_2 {
    public final s30 a;

    public v2_2(s30 image) {
        a = image;
    }
}
