// Stand-in for the ad service: its argument and thread checks, which check nothing here.
package g3;

public class l_2 {
    public static void e(Object value, String message) {
    }

    public static void b(String message) {
    }
}
