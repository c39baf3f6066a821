// Stand-in for the ad service: the ad listener a native ad loader takes.
package h2;

public abstract class c_2 {
}
