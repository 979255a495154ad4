package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// Weak reference to a managed instance; it is queued when the instance is collected.
public final class WeakInstanceRef extends WeakReference<Object> {
    public WeakInstanceRef(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
