/*
 * Indexes up to 50 found documents that lack an index entry, oldest read time first: it selects
 * their paths, loads them through the documents view, gathers them into an immutable sorted map
 * and hands that map to the index manager.
 */
package local;

import java.util.ArrayList;
import java.util.Map;

import collection.ImmutableSortedMap;
import encoding.PathCodec;
import model.DocumentKey;
import model.DocumentMaps;

public final class IndexBackfiller {
    public final SqlitePersistence persistence;

    public IndexBackfiller(SqlitePersistence persistence) {
        this.persistence = persistence;
    }

    public int backfill() {
        ArrayList<DocumentKey> keys = new ArrayList<>();
        // The NOT IN subquery skips paths already in index_entries, so repeated calls reach
        // documents not yet indexed.
        persistence.prepare("SELECT path FROM remote_documents WHERE document_type = ? AND path NOT IN (SELECT path FROM index_entries) ORDER BY read_time_seconds, read_time_nanos LIMIT 50")
                .bind(DocumentType.FOUND_DOCUMENT.code).forEach(row -> keys.add(new DocumentKey(PathCodec.decode(row.getString(0)))));
        ImmutableSortedMap documents = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Iterable<Map.Entry>) persistence.documentsView.getAll(keys).entrySet()) {
            documents = documents.insert(entry.getKey(), entry.getValue());
        }
        persistence.indexManager.updateIndexEntries(documents);
        // Returns how many paths were selected; 0 means none were waiting.
        return keys.size();
    }
}
