package convert;

import java.util.HashMap;
import java.util.Map;
import model.MutableDocument;
import store.ServerTimestampMode;

public final class SnapshotConverter {
    private SnapshotConverter() {
    }

    // The document's path and its fields (null when it does not exist) as channel values.
    // Documents read in a transaction hold no pending server timestamps, so the mode changes nothing.
    public static Map<String, Object> convert(MutableDocument document, ServerTimestampMode mode) {
        Map<String, Object> snapshot = new HashMap<>();
        snapshot.put("path", document.key.path.toString());
        snapshot.put("data", document.isFoundDocument()
                ? new HashMap<>(document.data.root().asMap().fields()) : null);
        return snapshot;
    }
}
