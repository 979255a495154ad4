package core;

import backend.DocumentBackend;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.DocumentKey;
import model.MutableDocument;
import model.SnapshotVersion;

import remote.Datastore;

/** One transaction attempt: reads through the datastore; the commit checks that none of them changed. */
public class Transaction {
    private final Datastore datastore;
    private final HashMap<Object, Long> readVersions = new HashMap<>();

    public Transaction(Datastore datastore) {
        this.datastore = datastore;
    }

    /** One document per key, in order; a missing one as a no-document. */
    public synchronized Task<List<MutableDocument>> lookup(List<DocumentKey> keys) {
        ArrayList<MutableDocument> documents = new ArrayList<>();
        for (DocumentKey key : keys) {
            DocumentBackend.Entry entry = datastore.lookup(key);
            // The first read's version is the one the commit checks.
            readVersions.putIfAbsent(key, entry.version);
            documents.add(entry.content != null ? (MutableDocument) entry.content : MutableDocument.noDocument(key, SnapshotVersion.NONE));
        }
        return Tasks.forResult(documents);
    }

    public synchronized Task<Void> commit() {
        return datastore.commit(readVersions);
    }
}
