package core;

import app.tasks.DispatchRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ConcurrentModificationException;

import remote.RemoteStore;

import support.TaskFunction;

import util.AsyncQueue;

/** Runs attempts of one transaction (DispatchRunnable case 9) until one commits or none remain. */
public class TransactionRunner {
    public final AsyncQueue queue;
    public final RemoteStore remoteStore;
    public final TaskFunction updateFunction;
    public int attemptsRemaining;
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>();

    public TransactionRunner(AsyncQueue queue, RemoteStore remoteStore, TaskFunction updateFunction, int maxAttempts) {
        this.queue = queue;
        this.remoteStore = remoteStore;
        this.updateFunction = updateFunction;
        attemptsRemaining = maxAttempts;
    }

    /** A conflict with another writer is retried while attempts remain; anything else fails. */
    public void retryOrFail(Exception error) {
        if (error instanceof ConcurrentModificationException && --attemptsRemaining > 0) {
            queue.enqueueAndForget(new DispatchRunnable(this, 9));
        } else {
            result.setException(error);
        }
    }
}
