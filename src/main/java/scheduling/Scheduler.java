/*
 * Lets a caller drive queued work by hand. execute only enqueues, and tasks run in submission
 * order on whatever thread calls tick.
 */
package scheduling;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Queues tasks; each {@code tick()} runs the oldest one. */
public class Scheduler implements Executor {
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) {
        queue.add(task);
    }

    public void tick() {
        Runnable task = queue.poll();
        // When the queue is empty, tick does nothing.
        if (task != null) {
            task.run();
        }
    }
}
