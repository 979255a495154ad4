// Stand-in for the base of the b8 measurement components: owner in a, set-up flag.
package b8;

public class Component {
    public Object a;
    public boolean ready;
    o4_2 up;

    public Component(Object a) {
        this.a = a;
    }

    // An upload component of o4_2: its m() counts towards o4_2.X.
    Component(o4_2 up) {
        this(up.root);
        this.up = up;
    }

    // Thread check: these stand-ins may be called from any thread.
    public void k() {
    }

    public void l() {
        if (!ready) throw new IllegalStateException("Not initialized");
    }

    public void m() {
        ready = true;
        if (up != null) up.X++;
    }
}
