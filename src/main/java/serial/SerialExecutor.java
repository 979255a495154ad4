package serial;

import app.tasks.DispatchRunnable;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs its tasks one at a time, in order, on the underlying executor (DispatchRunnable type 16 drains it).
public class SerialExecutor implements Executor {
    public final Executor executor;
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        queue.offer(task);
        executor.execute(new DispatchRunnable(this, 16));
    }
}
