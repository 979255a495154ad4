package core;

import backend.DocumentBackend;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;

import remote.Datastore;
import remote.RemoteStore;

import support.TaskFunction;

import util.AsyncQueue;

/** The document store's client: its worker queue, its remote store and its "in sync" listeners. */
public class FirestoreClient {
    public final AsyncQueue asyncQueue;
    public final RemoteStore remoteStore;
    /** Touched only on the queue. */
    private final HashSet<AsyncEventListener> inSyncListeners = new HashSet<>();
    private volatile boolean terminated;

    public FirestoreClient(AsyncQueue asyncQueue, DocumentBackend backend) {
        this.asyncQueue = asyncQueue;
        remoteStore = new RemoteStore(asyncQueue, new Datastore(backend), this::raiseSnapshotsInSync);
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

    /** Runs the function in a transaction, up to 5 attempts; the Task ends with its result. */
    public Task<Object> transaction(TaskFunction updateFunction) {
        return new TransactionRunner(asyncQueue, remoteStore, updateFunction, 5).run();
    }
}
