/*
 * enqueue stores one type per path, and a later type replaces an earlier one for the same path.
 * record writes each pending pair as an UPDATE on remote_documents, then empties the map. Both
 * methods lock the map itself, so an enqueue can't slip in between the writes and the clear. Any
 * kind other than 13 leaves value null.
 */
package common;

import java.util.HashMap;
import java.util.Map;

import local.SqlDatabase;

/** Kind 13: the document types to write back, by encoded path, in value. */
public class Holder {
    public Object value;

    public Holder(int kind) {
        if (kind == 13) {
            value = new HashMap();
        }
    }

    public void enqueue(String path, int type) {
        synchronized (value) {
            ((HashMap) value).put(path, type);
        }
    }

    public void record(SqlDatabase database) {
        synchronized (value) {
            for (Map.Entry entry : (Iterable<Map.Entry>) ((HashMap) value).entrySet()) {
                // The arguments bind in placeholder order: the type first, then the path.
                database.execute("UPDATE remote_documents SET document_type = ? WHERE path = ?", entry.getValue(), entry.getKey());
            }
            ((HashMap) value).clear();
        }
    }
}
