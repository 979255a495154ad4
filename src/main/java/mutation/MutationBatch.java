/*
 * A numbered batch of mutations written together at one local write time.
 */
package mutation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import model.DocumentKey;
import model.MutableDocument;
import time.Timestamp;

public final class MutationBatch implements Serializable {
    public final int batchId;
    public final Timestamp localWriteTime;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, Timestamp localWriteTime, List<Mutation> mutations) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.mutations = mutations;
    }

    public HashSet<DocumentKey> getKeys() {
        // Collects distinct keys, so a batch that writes one key twice gives a single entry.
        return mutations.stream().map(mutation -> mutation.key).collect(Collectors.toCollection(HashSet::new));
    }

    public FieldMask applyToLocalView(MutableDocument document, FieldMask mask) {
        // Only this document's mutations apply, in list order, and each gets the mask the previous
        // one returned; once a set returns null, later patches keep it null.
        for (Mutation mutation : mutations) {
            if (mutation.key.equals(document.key)) {
                mask = mutation.applyToLocalView(document, mask, localWriteTime);
            }
        }
        return mask;
    }
}
