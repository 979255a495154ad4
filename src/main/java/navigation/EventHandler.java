package navigation;

import fragments.FragmentManager;

/** A back-event handler, owned by the fragment manager that handles the events. */
public class EventHandler {
    public final FragmentManager manager;

    public EventHandler(FragmentManager manager) {
        this.manager = manager;
    }
}
