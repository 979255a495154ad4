package timers;

import java.util.concurrent.ScheduledFuture;

import util.AsyncQueue;

/** A task an AsyncQueue runs after a delay; it fires through DispatchRunnable case 27. */
public class DelayedTask {
    public final Object queue;
    public final Object action;
    /** Set while the task is pending; cleared once it fires or is cancelled. */
    public ScheduledFuture<?> future;

    public DelayedTask(AsyncQueue queue, Runnable action) {
        this.queue = queue;
        this.action = action;
    }

    public void markDone() {
        future = null;
    }

    /** Cancels the task if it has not run yet; call it on the queue's thread. */
    public void cancel() {
        ((AsyncQueue) queue).verifyIsCurrentThread();
        if (future != null) {
            future.cancel(false);
            markDone();
        }
    }
}
