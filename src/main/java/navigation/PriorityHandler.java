package navigation;

import fragments.FragmentManager;

/** A back-event handler registered with an explicit priority (0 overlay, 1 default). */
public class PriorityHandler extends EventHandler {
    public PriorityHandler(FragmentManager manager) {
        super(manager);
    }
}
