// Stand-in for the ad service: the adapter creator handed to the ad managers.
package o3;

public class c10 {
}
