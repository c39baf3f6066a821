// Stand-in for the ad service: the error a failed load reports (the stand-in never fails).
package h2;

public class j_2 {
}
