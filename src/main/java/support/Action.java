/*
 * A callback that takes no argument and returns nothing, run through invoke.
 */
package support;

public interface Action {
    void invoke();
}
