// Stand-in for the ad service: an ad request and its builder.
package h2;

import p2.g2_2;

public class e_2 {
    public final g2_2 a = new g2_2();

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
