// Stand-in for the ad service: the client the ad managers are built from.
package p2;

public class l_2 {
}
