// Stand-in for the upload controller over the o1_2 root; Y is the number of upload components.
package b8;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicBoolean;

public class o4_2 {
    public final o1_2 root;
    public final i1_2 a = new i1_2();
    public final AtomicBoolean S = new AtomicBoolean();
    public int X;
    public int Y = 5;
    public e1_2 Q;
    public m c;
    public s3_2 O;
    public c_2 f;
    public v0_2 N;
    public e4_2 e;
    public x0_2 d;

    public o4_2(o1_2 root) {
        this.root = root;
    }

    public m1_2 e() {
        return root.M;
    }

    public g_2 f0() {
        return root.d;
    }

    public r0_2 b() {
        return root.f;
    }

    public Clock c() {
        return root.Q;
    }

    // Starts uploading: schedules the next batch after the upload delay.
    public void N() {
        root.a0.o((Long) a0_2.D.a(null));
    }

    public static void U(m storage) {
        o1_2.m(storage);
    }
}
