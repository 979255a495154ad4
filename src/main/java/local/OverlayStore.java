/*
 * Stores one overlay per user and document in document_overlays, each a serialized Overlay keyed
 * by uid and path. Lookups by a document's path or by a collection path both go through read(),
 * which decodes matching rows into a map keyed by each overlay's mutation key.
 */
package local;

import com.google.protobuf.a_2;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import encoding.PathCodec;
import model.DocumentKey;
import model.ResourcePath;
import mutation.Mutation;
import mutation.Overlay;

public final class OverlayStore {
    private final SqlDatabase database;
    private final String uid;

    public OverlayStore(SqlDatabase database, String uid) {
        this.database = database;
        this.uid = uid;
    }

    public Overlay getOverlay(DocumentKey key) {
        // Passing 0 keeps only overlays with largest_batch_id above 0; with no matching row the
        // result is null.
        return read("path", PathCodec.encode(key.path), 0).get(key);
    }

    public Map getOverlays(SortedSet keys) {
        HashMap overlays = new HashMap<>();
        // One query per key, merged into one map; a key without an overlay adds nothing.
        keys.forEach(key -> overlays.putAll(read("path", PathCodec.encode(((DocumentKey) key).path), 0)));
        return overlays;
    }

    public HashMap getOverlaysInCollection(ResourcePath collection, int sinceBatchId) {
        // Keeps only overlays from batches after sinceBatchId, e.g. 5 drops those at 5 and keeps
        // 6.
        return read("collection_path", PathCodec.encode(collection), sinceBatchId);
    }

    public void saveOverlays(int largestBatchId, Map overlays) {
        for (Map.Entry entry : (Iterable<Map.Entry>) overlays.entrySet()) {
            DocumentKey key = (DocumentKey) entry.getKey();
            // INSERT OR REPLACE on the (uid, path) key keeps only the latest overlay per document;
            // every row of the call gets the same largestBatchId.
            database.execute("INSERT OR REPLACE INTO document_overlays (uid, path, collection_path, largest_batch_id, overlay_mutation) VALUES (?, ?, ?, ?, ?)",
                    uid, PathCodec.encode(key.path), PathCodec.encode(key.getCollectionPath()), largestBatchId,
                    a_2.toBytes(new Overlay(largestBatchId, (Mutation) entry.getValue())));
        }
    }

    private HashMap<DocumentKey, Overlay> read(String column, String path, int sinceBatchId) {
        HashMap<DocumentKey, Overlay> overlays = new HashMap<>();
        // Only values can be bound, so the column name is spliced into the SQL; the two calls here
        // pass path or collection_path.
        database.prepare("SELECT overlay_mutation FROM document_overlays WHERE uid = ? AND " + column
                + " = ? AND largest_batch_id > ?").bind(uid, path, sinceBatchId).forEach(row -> {
            Overlay overlay = (Overlay) a_2.fromBytes(row.getBlob(0));
            overlays.put(overlay.mutation.key, overlay);
        });
        return overlays;
    }
}
