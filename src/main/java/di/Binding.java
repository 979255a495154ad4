/*
 * Holds one instance, set once at construction and read directly.
 */
package di;

/** A bound instance. */
public class Binding {
    public final Object instance;

    public Binding(Object instance) {
        this.instance = instance;
    }
}
