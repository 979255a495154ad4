/*
 * Keeps a process-wide registry of apps by name, in a static map guarded by its own monitor, so
 * initialize and delete on different threads can't both claim one name. initialize rejects a name
 * already present. delete removes the entry and marks the instance, so checkNotDeleted then
 * throws, while a new instance may take the same name.
 */
package appcore;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

// A named app and its options; each name is registered once.
public final class AppInstance {
    /**
     * Shared by every instance; every access to it holds its monitor.
     */
    private static final Map<String, AppInstance> apps = new HashMap<>();

    public final String name;
    public final AppOptions options;
    /**
     * volatile so that checkNotDeleted, which takes no lock, sees a delete made on another thread.
     */
    private volatile boolean deleted;

    private AppInstance(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public static AppInstance initialize(Context context, String name, AppOptions options) {
        synchronized (apps) {
            if (apps.containsKey(name)) {
                throw new IllegalStateException("App named " + name + " already exists");
            }
            AppInstance app = new AppInstance(name, options);
            apps.put(name, app);
            return app;
        }
    }

    // Unregisters the app; its name may be initialized again.
    public void delete() {
        synchronized (apps) {
            apps.remove(name);
            deleted = true;
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }
}
