// Stand-in for the ad service: the empty remote behind a loader that could not be built.
package p2;

public class z2_2 {
}
