// Stand-in for the ad service: the request's parcel.
package p2;

public class g2_2 {
}
