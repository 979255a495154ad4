package fragments;

/** A fragment, known to its manager's store by {@code who}. */
public class Fragment {
    public final String who;
    public final FragmentManager childManager = new FragmentManager();
    public boolean retained;
    public boolean added;

    public Fragment(String who) {
        this.who = who;
    }

    @Override
    public String toString() {
        return "Fragment{" + who + "}";
    }
}
