package fragments;

/** The pending action that starts a predictive back in its fragment manager. */
public class BackStartAction {
    public final FragmentManager manager;

    public BackStartAction(FragmentManager manager) {
        this.manager = manager;
    }
}
