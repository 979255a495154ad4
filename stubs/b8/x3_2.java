// Stand-in for a pending engagement task; c() cancels it.
package b8;

public class x3_2 {
    public boolean cancelled;

    public void c() {
        cancelled = true;
    }
}
