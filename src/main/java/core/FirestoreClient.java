package core;

import backend.DocumentBackend;

import java.util.HashSet;

import remote.Datastore;
import remote.RemoteStore;

import util.AsyncQueue;

/** The document store's client: its worker queue, its remote store and its "in sync" listeners. */
public class FirestoreClient {
    public final AsyncQueue asyncQueue;
    /** Touched only on the queue. */
    private final HashSet<AsyncEventListener> inSyncListeners = new HashSet<>();
    private volatile boolean terminated;

    public FirestoreClient(AsyncQueue asyncQueue, DocumentBackend backend) {
        this.asyncQueue = asyncQueue;
        RemoteStore remoteStore = new RemoteStore(asyncQueue, new Datastore(backend), this::raiseSnapshotsInSync);
        asyncQueue.enqueueAndForget(remoteStore::start);
    }

    public void verifyNotTerminated() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public void terminate() {
        terminated = true;
    }

    /** On the queue (PostedTask 14): the listener hears at once, then after every remote change. */
    public void addSnapshotsInSyncListener(AsyncEventListener listener) {
        asyncQueue.verifyIsCurrentThread();
        inSyncListeners.add(listener);
        listener.onEvent(null, null);
    }

    public void removeSnapshotsInSyncListener(AsyncEventListener listener) {
        asyncQueue.enqueueAndForget(() -> inSyncListeners.remove(listener));
    }

    private void raiseSnapshotsInSync() {
        for (AsyncEventListener listener : inSyncListeners) {
            listener.onEvent(null, null);
        }
    }
}
