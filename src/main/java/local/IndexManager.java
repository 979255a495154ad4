/*
 * Maintains two SQLite lookup tables: collection_parents, from a collection id to the encoded
 * paths of its parents, and index_entries, from a document path to its collection group.
 */
package local;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import collection.ImmutableSortedMap;
import encoding.PathCodec;
import model.DocumentKey;
import model.MutableDocument;
import model.ResourcePath;

public final class IndexManager {
    private final SqlDatabase database;

    public IndexManager(SqlDatabase database) {
        this.database = database;
    }

    /**
     * The id is the path's last segment and the parent is the rest, e.g. rooms/r1/messages gives
     * (messages, rooms/r1); INSERT OR IGNORE makes a repeated pair a no-op.
     */
    public void addCollectionParent(ResourcePath collectionPath) {
        database.execute("INSERT OR IGNORE INTO collection_parents (collection_id, parent) VALUES (?, ?)",
                collectionPath.segments.get(collectionPath.segments.size() - 1), PathCodec.encode(collectionPath.popLast()));
    }

    public List getCollectionParents(String collectionId) {
        ArrayList<ResourcePath> parents = new ArrayList<>();
        // Parents come back sorted by their encoded form; an unknown id gives an empty list.
        database.prepare("SELECT parent FROM collection_parents WHERE collection_id = ? ORDER BY parent").bind(collectionId)
                .forEach(row -> parents.add(PathCodec.decode(row.getString(0))));
        return parents;
    }

    public void updateIndexEntries(ImmutableSortedMap documents) {
        for (Map.Entry entry : documents) {
            DocumentKey key = (DocumentKey) entry.getKey();
            String path = PathCodec.encode(key.path);
            // Deleting first keeps one row per path that matches the latest state: a document no
            // longer found loses its entry instead of keeping a stale one.
            database.execute("DELETE FROM index_entries WHERE path = ?", path);
            if (((MutableDocument) entry.getValue()).isFoundDocument()) {
                database.execute("INSERT INTO index_entries (path, collection_group) VALUES (?, ?)", path, key.getCollectionGroup());
            }
        }
    }
}
