// Stand-in for a service call; mode 2 reports the app going to the background.
package b8;

public class l3_2 implements Runnable {
    final q3_2 q;
    final w4_2 info;
    final int mode;

    public l3_2(q3_2 q, w4_2 info, int mode) {
        this.q = q;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 2) q.sent.add("backgrounded " + info.a);
    }
}
