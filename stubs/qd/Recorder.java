// Stand-in for the field types of g0_2.d, m0_2.a, j2_2.n/w and e3_2.h: records the calls, b() tells a.
package qd;

import java.util.ArrayList;
import java.util.List;

public class Recorder {
    public final List<String> calls = new ArrayList<>();
    public boolean a;

    public void k() {
        calls.add("k");
    }

    public void n() {
        calls.add("n");
    }

    public void d() {
        calls.add("d");
    }

    public void A() {
        calls.add("A");
    }

    public boolean b() {
        return a;
    }
}
