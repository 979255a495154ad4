/*
 * Adapts a Runnable to AsyncEventListener.Listener; onEvent ignores both value and error, so the
 * runnable runs the same way on success and on failure.
 */
package support;

import core.AsyncEventListener;

/** Runs the runnable on each event. */
public class RunnableEventListener implements AsyncEventListener.Listener {
    private final Runnable runnable;

    public RunnableEventListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        runnable.run();
    }
}
