package webview;

import android.os.Handler;
import android.os.Looper;
import app.tasks.DispatchRunnable;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

// Maps host objects to the identifiers the Dart side knows them by. Strong references keep an
// instance until the Dart side lets go; once collected, the release task (DispatchRunnable 28)
// tells the Dart side to drop its strong reference.
public class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<WeakInstanceRef, Long> referenceIds = new HashMap<>();
    public final Map<Long, WeakInstanceRef> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final FinalizationListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = new DispatchRunnable(this, 28);
    public final long cleanupInterval = 3000;
    public volatile boolean stopped;
    private long nextIdentifier = 65536;

    public InstanceManager(InstanceManagerApi api) {
        listener = new FinalizationListener(api);
        handler.postDelayed(releaseTask, cleanupInterval);
    }

    // Matches by identity.
    public synchronized boolean containsInstance(Object instance) {
        return getIdentifier(instance) != null;
    }

    public synchronized Long getIdentifier(Object instance) {
        for (Map.Entry<Long, WeakInstanceRef> entry : weakInstances.entrySet()) {
            if (entry.getValue().get() == instance) {
                return entry.getKey();
            }
        }
        return null;
    }

    public synchronized Object getInstance(long identifier) {
        WeakInstanceRef reference = weakInstances.get(identifier);
        return reference == null ? null : reference.get();
    }

    public synchronized long addHostCreatedInstance(Object instance) {
        long identifier = nextIdentifier++;
        WeakInstanceRef reference = new WeakInstanceRef(instance, referenceQueue);
        weakInstances.put(identifier, reference);
        referenceIds.put(reference, identifier);
        strongInstances.put(identifier, instance);
        return identifier;
    }

    // Called when the Dart side no longer needs the instance: only the weak reference is left.
    public synchronized Object remove(long identifier) {
        return strongInstances.remove(identifier);
    }

    public void stop() {
        handler.removeCallbacks(releaseTask);
        stopped = true;
    }

    // Whom the release task tells about collected instances.
    public static final class FinalizationListener {
        public final InstanceManagerApi api;

        public FinalizationListener(InstanceManagerApi api) {
            this.api = api;
        }
    }
}
