package back;

import navigation.EventHandler;

/** A handler registered with the dispatcher, with its priority (-1 when none was given). */
public class BackCallback {
    public final EventHandler owner;
    public final int priority;

    public BackCallback(EventHandler owner, int priority) {
        this.owner = owner;
        this.priority = priority;
    }
}
