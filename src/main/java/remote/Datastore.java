package remote;

import backend.DocumentBackend;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Reads documents from the backend and commits transactions to it. */
public class Datastore {
    public final DocumentBackend backend;

    public Datastore(DocumentBackend backend) {
        this.backend = backend;
    }

    public DocumentBackend.Entry lookup(Object key) {
        return backend.get(key);
    }

    /** Fails with a ConcurrentModificationException when a read document changed meanwhile. */
    public Task<Void> commit(Map<Object, Long> readVersions) {
        try {
            backend.commit(readVersions, Map.of());
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
