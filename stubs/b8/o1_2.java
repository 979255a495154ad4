// Stand-in for the measurement root object: context, clock and its set-up components.
package b8;

import android.content.Context;
import java.time.Clock;

public class o1_2 {
    public final Context a;
    public final Clock Q = Clock.systemUTC();
    public final g_2 d = new g_2();
    public r0_2 f;
    public m1_2 M;
    public c1_2 e_2;
    public v2 S;
    public u4_2 O;
    public UploadScheduler a0;
    private final q3_2 p;

    public o1_2(Context a) {
        this.a = a;
        p = new q3_2(this);
        for (Component c : new Component[] {f = new r0_2(this), M = new m1_2(this),
                e_2 = new c1_2(this), S = new v2(this), O = new u4_2(this), a0 = new UploadScheduler(this), p}) {
            c.m();
        }
    }

    public q3_2 p() {
        return p;
    }

    public static void m(Component c) {
        if (c == null) throw new IllegalStateException("Component not created");
        c.l();
    }

    public static void k(Component c) {
        m(c);
    }

    public static void l(Component c) {
        m(c);
    }

    public static void j(Component c) {
        m(c);
    }
}
