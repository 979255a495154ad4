package transaction;

import store.DocumentRef;

// The document database of one app.
public final class Database {
    public final String appName;

    Database(String appName) {
        this.appName = appName;
    }

    public DocumentRef document(String path) {
        return new DocumentRef(path);
    }
}
