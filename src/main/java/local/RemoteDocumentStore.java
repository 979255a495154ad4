/*
 * Contract for a document store keyed by DocumentKey: it takes each document with its read time
 * and returns them singly, in bulk, or as query matches that start from an IndexOffset. The store
 * also receives an IndexManager through setIndexManager.
 */
package local;

import com.google.android.gms.internal.firebase_auth_api.k0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import model.DocumentKey;
import model.IndexOffset;
import model.MutableDocument;
import model.SnapshotVersion;
import query.Target;

public interface RemoteDocumentStore {
    void add(MutableDocument document, SnapshotVersion readTime);

    MutableDocument getDocument(DocumentKey key);

    HashMap getAll(Iterable keys);

    HashMap getMatching(Target target, IndexOffset offset, Set mutatedKeys, k0_2 context);

    Map getAllInCollectionGroup(String collectionGroup, IndexOffset offset, int limit);

    void removeAll(ArrayList keys);

    void setIndexManager(IndexManager indexManager);
}
