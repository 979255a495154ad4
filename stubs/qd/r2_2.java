// Stand-in for a client transport; d() shuts it down with a status.
package qd;

import od.c1_2;

public class r2_2 {
    public c1_2 shutdown;

    public void d(c1_2 status) {
        shutdown = status;
    }
}
