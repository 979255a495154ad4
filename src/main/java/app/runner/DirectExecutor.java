/*
 * Supplies three shared Executor instances that run each task synchronously on the calling thread.
 */
package app.runner;

import java.util.concurrent.Executor;

/** An executor that executes the task in the current thread. */
public final class DirectExecutor implements Executor {

    public final int mode;

    public static final DirectExecutor DIRECT = new DirectExecutor(0);
    public static final DirectExecutor DIRECT_SECONDARY = new DirectExecutor(1);
    public static final DirectExecutor DIRECT_TERTIARY = new DirectExecutor(2);

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Exceptions from the task propagate to the caller, and execute returns only after run has
        // finished.
        runnable.run();
    }
}
