// Stand-in for the ad service: a native ad, and the listener told of a loaded one.
package w2;

public abstract class b_2 {
    public interface c_2 {
        void a(b_2 ad);
    }
}
