package remote;

import util.AsyncQueue;

/** Hears of every change the backend commits, while open, on the worker queue. */
public class WatchStream extends AbstractStream {
    private final Datastore datastore;
    private final Runnable listener;

    public WatchStream(AsyncQueue workerQueue, Datastore datastore, Runnable listener) {
        super(workerQueue);
        this.datastore = datastore;
        this.listener = listener;
    }

    @Override
    protected void startRpc() {
        datastore.backend.addListener(() -> workerQueue.enqueueAndForget(() -> {
            if (state == StreamState.Open || state == StreamState.Healthy) {
                listener.run();
            }
        }));
    }
}
