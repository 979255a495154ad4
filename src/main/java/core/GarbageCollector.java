/*
 * Scans the remote documents that have no overlay, keeps those whose key is in references.a,
 * deletes the rest from the documents view and reports how many went.
 */
package core;

import com.google.android.gms.internal.firebase_auth_api.h6_2;

import java.util.ArrayList;

import encoding.PathCodec;
import local.CollectionResults;
import local.SqlitePersistence;
import model.DocumentKey;

/** Removes the remote documents that nothing needs any longer: no overlay and no reference holds them. */
public final class GarbageCollector {
    public final SqlitePersistence persistence;

    public GarbageCollector(SqlitePersistence persistence) {
        this.persistence = persistence;
    }

    public CollectionResults collect(h6_2 references) {
        ArrayList<DocumentKey> removed = new ArrayList<>();
        // The subquery leaves out every path that has an overlay, so only overlay-free rows reach
        // the reference check.
        persistence.prepare("SELECT path FROM remote_documents WHERE path NOT IN (SELECT path FROM document_overlays)").forEach(row -> {
            DocumentKey key = new DocumentKey(PathCodec.decode(row.getString(0)));
            if (!references.a.contains(key)) {
                removed.add(key);
            }
        });
        persistence.documentsView.removeAll(removed);
        // The count is of removed keys: three overlay-free rows with one of them referenced give
        // 2.
        return new CollectionResults(removed.size());
    }
}
