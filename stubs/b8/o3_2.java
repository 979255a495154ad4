// Stand-in for a service task handed to the scheduler; it sends its call once connected.
package b8;

public class o3_2 implements Runnable {
    final q3_2 q;
    final int mode;

    public o3_2(q3_2 q, int mode) {
        this.q = q;
        this.mode = mode;
    }

    @Override
    public void run() {
        q.y(() -> q.sent.add("task " + mode));
    }
}
