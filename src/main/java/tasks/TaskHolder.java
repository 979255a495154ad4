/*
 * Holds a fixed owner and delegate plus a mutable pending value, all public and untyped.
 */
package tasks;

public final class TaskHolder {
    public final Object owner;
    public final Object delegate;
    public Object pending;

    public TaskHolder(Object owner, Object delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
