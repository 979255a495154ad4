package pending;

import app.tasks.DispatchRunnable;
import java.util.concurrent.Executor;

// Work that runs when requested, one run at a time; a request made during a run starts another after it.
public class PendingRun {
    public volatile boolean running;
    public volatile boolean requested;
    private final Executor executor;
    private final Runnable work;

    public PendingRun(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }

    public void start() {
        executor.execute(() -> {
            try {
                work.run();
            } finally {
                running = false;
                new DispatchRunnable(this, 18).run();
            }
        });
    }
}
