// Stand-in for a channel task over a.
package qd;

public class m0_2 {
    public final Recorder a = new Recorder();
}
