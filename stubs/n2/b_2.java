// Stand-in for the ad service: the listener told when initialising is done.
package n2;

public interface b_2 {
    void a();
}
