// Stand-in for the ad service: the ad size parcel.
package p2;

public class x3_2 {
    public static x3_2 c() {
        return new x3_2();
    }
}
