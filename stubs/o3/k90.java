// Stand-in for the ad service: holds its ads configuration.
package o3;

public class k90 {
    public static final du1 b = new du1();
}
