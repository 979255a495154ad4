/*
 * Posts each event to the executor, and the listener hears it only if the wrapper is still unmuted
 * when the posted task runs.
 */
package core;

import java.util.concurrent.Executor;

/** Hands each event to a listener on an executor, until muted. */
public class AsyncEventListener {
    public interface Listener {
        void onEvent(Object value, Exception error);
    }

    private final Executor executor;
    private final Listener listener;
    private volatile boolean muted;

    public AsyncEventListener(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onEvent(Object value, Exception error) {
        executor.execute(() -> {
            // This is checked when the task runs, not when it is posted, so events queued before
            // mute() are dropped too.
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
