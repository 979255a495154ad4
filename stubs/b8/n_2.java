// Stand-in for the trigger receiver; c() stops it.
package b8;

public class n_2 {
    public boolean active = true;

    public void c() {
        active = false;
    }
}
