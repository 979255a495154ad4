// Stand-in for a managed channel; R() leaves idle.
package qd;

import od.c1_2;

public class j2_2 {
    public static final c1_2 i0 = c1_2.n.g("Channel shutdown invoked");
    public final Recorder n = new Recorder();
    public final Recorder w = new Recorder();
    public boolean x;
    public boolean idle = true;

    public void R() {
        idle = false;
    }
}
