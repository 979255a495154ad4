package remote;

import io.flutter.plugin.platform.a0_2;

import util.AsyncQueue;

/** Talks to the backend: the datastore for reads and commits, the watch stream for changes. */
public class RemoteStore {
    public final Datastore datastore;
    public final WatchStream watchStream;
    public final a0_2 onlineState = new a0_2();
    private final AsyncQueue queue;

    /** onRemoteChange runs on the queue for each change the backend commits. */
    public RemoteStore(AsyncQueue queue, Datastore datastore, Runnable onRemoteChange) {
        this.queue = queue;
        this.datastore = datastore;
        watchStream = new WatchStream(queue, datastore, () -> {
            onlineState.c(2);
            onRemoteChange.run();
        });
    }

    /** Call on the queue: starts the online-state timer and the watch stream. */
    public void start() {
        onlineState.b(queue);
        watchStream.start();
    }
}
