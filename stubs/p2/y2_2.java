// Stand-in for the ad service: a built native ad loader; listener is null when none was added.
package p2;

import o3.u30;

public class y2_2 {
    public u30 listener;

    public y2_2(z2_2 remote) {
    }
}
