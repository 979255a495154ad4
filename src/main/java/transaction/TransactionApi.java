package transaction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import store.TransactionHandler;

// The transaction calls: running transactions' handlers by transaction id.
public class TransactionApi {
    private static final Map<String, Database> databases = new HashMap<>();

    public final Map<String, TransactionHandler> handlers = new ConcurrentHashMap<>();

    // One database per app name.
    public static Database instanceFor(AppMessage app) {
        synchronized (databases) {
            return databases.computeIfAbsent(app.appName, Database::new);
        }
    }
}
