// Stand-in for the ad service: the app-open ad's settings.
package p2;

public class d4_2 {
    public d4_2(int orientation) {
    }
}
