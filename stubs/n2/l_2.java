// Stand-in for a task; d() runs its action.
package n2;

public class l_2 {
    public final Runnable a;

    public l_2(Runnable a) {
        this.a = a;
    }

    public void d() {
        a.run();
    }
}
