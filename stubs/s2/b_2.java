// Stand-in for the ad service: the interstitial's load callback, told of a loaded ad (h) or a
// failed load (f).
package s2;

import h2.j_2;

public abstract class b_2 {
    public abstract void h(Object ad);

    public abstract void f(j_2 error);
}
