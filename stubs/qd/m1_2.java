// Stand-in for a subchannel: transport r (q its pending one), executor k, shutdown status s.
package qd;

import java.util.concurrent.Executor;

public class m1_2 {
    public final Executor k;
    public Object q;
    public r2_2 r;
    public od.c1_2 s;

    public m1_2(Executor k) {
        this.k = k;
    }
}
