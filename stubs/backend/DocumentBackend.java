// Stand-in for the document database's backend server: an in-process store of versioned documents.
package backend;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocumentBackend {
    /** A stored document: `content` is null when it is missing or deleted; version 0 when never written. */
    public static class Entry {
        public final long version;
        public final Object content;

        Entry(long version, Object content) {
            this.version = version;
            this.content = content;
        }
    }

    private final HashMap<Object, Entry> entries = new HashMap<>();
    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    private long lastVersion;

    public synchronized Entry get(Object key) {
        Entry entry = entries.get(key);
        return entry != null ? entry : new Entry(0, null);
    }

    /**
     * Applies all writes (null content deletes) under one new version, unless a document read at
     * a version has changed since; then nothing is written.
     */
    public void commit(Map<Object, Long> readVersions, Map<Object, Object> writes) {
        synchronized (this) {
            for (Map.Entry<Object, Long> read : readVersions.entrySet()) {
                if (get(read.getKey()).version != read.getValue()) {
                    throw new ConcurrentModificationException("Document changed since it was read: " + read.getKey());
                }
            }
            long version = ++lastVersion;
            for (Map.Entry<Object, Object> write : writes.entrySet()) {
                entries.put(write.getKey(), new Entry(version, write.getValue()));
            }
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The listener runs once now, for the current state, then after every commit. */
    public void addListener(Runnable listener) {
        listeners.add(listener);
        listener.run();
    }
}
