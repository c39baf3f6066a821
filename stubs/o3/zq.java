// Stand-in for the ad service: a remote flag; it reads false unless a is set.
package o3;

public class zq {
    public Object a = false;

    public Object d() {
        return a;
    }
}
