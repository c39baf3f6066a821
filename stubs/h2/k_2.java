// Stand-in for the ad service: told when a full-screen ad shows (b) and when it is dismissed (a).
package h2;

public abstract class k_2 {
    public abstract void a();

    public abstract void b();
}
