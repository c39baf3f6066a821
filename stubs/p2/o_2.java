// Stand-in for the ad service: its shared singletons; c reads the remote flags.
package p2;

import o3.kr;

public class o_2 {
    public static final o_2 d = new o_2();

    public final kr c = new kr();
}
