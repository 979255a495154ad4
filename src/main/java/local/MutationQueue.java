/*
 * Reads one user's mutation batches from the mutations table, decoding each stored blob with
 * a_2.fromBytes.
 */
package local;

import com.google.protobuf.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import mutation.MutationBatch;

public final class MutationQueue {
    private final SqlDatabase database;
    private final String uid;

    public MutationQueue(SqlDatabase database, String uid) {
        this.database = database;
        this.uid = uid;
    }

    public ArrayList allBatches() {
        ArrayList<MutationBatch> batches = new ArrayList<>();
        // ORDER BY batch_id returns batches in id order, which the filtering below keeps.
        database.prepare("SELECT mutations FROM mutations WHERE uid = ? ORDER BY batch_id").bind(uid)
                .forEach(row -> batches.add((MutationBatch) a_2.fromBytes(row.getBlob(0))));
        return batches;
    }

    public ArrayList getBatchesAffecting(Set keys) {
        ArrayList batches = allBatches();
        // A batch stays when any of its keys is in the set, e.g. keys {a} keeps a batch on {a, b}
        // and drops one on {c}.
        batches.removeIf(batch -> Collections.disjoint(((MutationBatch) batch).getKeys(), keys));
        return batches;
    }
}
