// Stand-in for the ad service: its shared client singletons.
package p2;

public class n_2 {
    public static final n_2 f = new n_2();

    public final l_2 b = new l_2();
}
