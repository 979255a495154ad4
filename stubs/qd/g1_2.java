// Stand-in for a subchannel task; mode 0 shuts the subchannel and its transport down.
package qd;

import od.c1_2;

public class g1_2 implements Runnable {
    final m1_2 m;
    final c1_2 status;
    final int mode;

    public g1_2(m1_2 m, c1_2 status, int mode) {
        this.m = m;
        this.status = status;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != 0) return;
        m.s = status;
        if (m.r != null) m.r.d(status);
    }
}
