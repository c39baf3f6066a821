// Stand-in for the ad service: the ads configuration k90.b holds.
package o3;

public class du1 {
}
