/*
 * Checks DispatchCallback type 0 as a Firestore snapshots-in-sync listener, with holder set to a
 * FirebaseFirestore. Each sync point delivers a null event to the sink until onCancel clears
 * state, and a second cancel does not throw. Listening on a terminated client throws. drain waits
 * for the client's async queue to reach a marker task and then idles the main looper, where events
 * are delivered.
 */
package app.tasks;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import backend.DocumentBackend;
import channel.EventEmitter;
import com.google.firebase.firestore.FirebaseFirestore;
import core.FirestoreClient;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackSnapshotTest {
    static void drain(FirestoreClient c) throws Exception {
        FutureTask<Void> f = new FutureTask<>(() -> {}, null);
        c.asyncQueue.enqueueAndForget(f);
        // The marker task runs after everything queued before it, so getting its result means
        // earlier queue work is done.
        f.get(10, SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void inSyncListenerHearsUntilCancelled() throws Exception {
        var b = new DocumentBackend();
        var fs = new FirebaseFirestore(b);
        fs.k.ensureReady();
        FirestoreClient c = fs.k.delegate;
        drain(c);
        drain(c);
        List<Object> events = new ArrayList<>();
        EventEmitter sink = new EventEmitter() {
            public void success(Object e) { events.add(e); }
            public void error(String code, String m, Object d) { fail(m); }
        };
        var cb = new DispatchCallback(0);
        cb.holder = fs;
        cb.onListen(null, sink);
        drain(c);
        // Registering alone produces one sync event, with a null payload.
        assertEquals(Collections.singletonList(null), events);
        // An empty commit still creates a new sync point and hence a second event.
        b.commit(Map.of(), Map.of());
        drain(c);
        assertEquals(2, events.size());
        cb.onCancel(null);
        assertNull(cb.state);
        cb.onCancel(null);
        b.commit(Map.of(), Map.of());
        drain(c);
        assertEquals(2, events.size());
        c.terminate();
        // Once the client is terminated, listening again fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> cb.onListen(null, sink));
    }
}
