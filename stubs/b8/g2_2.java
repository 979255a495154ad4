// Stand-in for a frontend task; mode 3 registers a new trigger receiver.
package b8;

public class g2_2 implements Runnable {
    final v2 v;
    final int mode;

    public g2_2(v2 v, int mode) {
        this.v = v;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) v.R = new n_2();
    }
}
