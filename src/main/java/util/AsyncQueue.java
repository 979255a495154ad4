package util;

import android.os.Handler;
import android.os.Looper;

import app.tasks.DispatchRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timers.DelayedTask;

/** One worker thread that runs tasks in order, now or after a delay. */
public class AsyncQueue {
    private volatile Thread thread;
    private final ScheduledThreadPoolExecutor worker = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "AsyncQueue");
        t.setDaemon(true);
        thread = t;
        return t;
    });
    public final Executor executor = this::enqueueAndForget;

    public void enqueueAndForget(Runnable task) {
        worker.execute(() -> guarded(task));
    }

    public DelayedTask enqueueAfterDelay(TimerId timerId, long delayMs, Runnable task) {
        DelayedTask delayed = new DelayedTask(this, task);
        // The lock keeps the task from firing before its future is stored.
        synchronized (delayed) {
            delayed.future = worker.schedule(() -> {
                synchronized (delayed) {
                    guarded(new DispatchRunnable(delayed, 27));
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
        return delayed;
    }

    public void verifyIsCurrentThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the AsyncQueue thread: " + Thread.currentThread().getName());
        }
    }

    /** A task that throws takes the app down on the main thread (DispatchRunnable case 26). */
    private static void guarded(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(t, 26));
        }
    }
}
