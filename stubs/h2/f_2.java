// Stand-in for the ad service: a banner size in dp.
package h2;

public class f_2 {
    public static final f_2 i = new f_2(320, 50);
    /** The size used when the screen can't be measured. */
    public static final f_2 k = new f_2(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public f_2(int width, int height) {
        a = width;
        b = height;
    }
}
