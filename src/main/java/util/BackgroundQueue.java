/*
 * Runs tasks on the common ForkJoinPool and lets drain block until every task submitted since the
 * last drain has finished.
 */
package util;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Semaphore;

public final class BackgroundQueue {
    private final Semaphore completed = new Semaphore(0);
    private int submitted;

    public void submit(Runnable task) {
        submitted++;
        ForkJoinPool.commonPool().execute(() -> {
            try {
                task.run();
            } finally {
                completed.release();
            }
        });
    }

    public void drain() {
        // Each task releases one permit even if it throws, so three submits wait for three
        // releases.
        completed.acquireUninterruptibly(submitted);
        submitted = 0;
    }
}
