// Stand-in for a retry task: k is its pending run, h tells whether it is on, e() runs it.
package qd;

public class e3_2 {
    public Object k;
    public final Recorder h = new Recorder();
    final Runnable a;

    public e3_2(Runnable a) {
        this.a = a;
    }

    public void e() {
        a.run();
    }
}
