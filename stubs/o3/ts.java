// Stand-in for the ad service: the flag that allows background loads.
package o3;

public class ts {
    public static final zq d = new zq();
}
