// Stand-in for a channel task over d.
package qd;

public class g0_2 {
    public final Recorder d = new Recorder();
}
