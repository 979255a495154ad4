/*
 * Pairs one in-sync listener with the client it was added to, so that one remove call undoes the
 * registration; the listener is muted before it leaves the client.
 */
package support;

import core.AsyncEventListener;
import core.FirestoreClient;

/** Mutes the listener and takes it off the client. */
public class ListenerRemoval {
    private final AsyncEventListener listener;
    private final FirestoreClient client;

    public ListenerRemoval(AsyncEventListener listener, FirestoreClient client) {
        this.listener = listener;
        this.client = client;
    }

    public void remove() {
        listener.mute();
        client.removeSnapshotsInSyncListener(listener);
    }
}
