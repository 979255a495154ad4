package remote;

import app.tasks.DispatchRunnable;

import com.google.android.gms.common.api.internal.j0_2;

import timers.DelayedTask;
import util.AsyncQueue;

/** A stream to the backend; once open (DispatchRunnable case 23) a health check follows 10 s later. */
public abstract class AbstractStream {
    public StreamState state = StreamState.Initial;
    public final Backoff backoff = new Backoff();
    public DelayedTask healthCheck;
    public final AsyncQueue workerQueue;

    protected AbstractStream(AsyncQueue workerQueue) {
        this.workerQueue = workerQueue;
    }

    /** Opens the connection; the open callback runs on the worker queue before what the RPC hears. */
    public void start() {
        state = StreamState.Starting;
        workerQueue.enqueueAndForget(new DispatchRunnable(new j0_2(this), 23));
        startRpc();
    }

    protected abstract void startRpc();

    /** The delay before a stream restarts after an error. */
    public static class Backoff {
        public long delayMs = 1000;

        public void reset() {
            delayMs = 1000;
        }
    }
}
