// Stand-in for the ad service: wraps the app's ad listener for the native ad loader.
package p2;

import h2.c_2;

public class o3_2 {
    public o3_2(c_2 listener) {
    }
}
