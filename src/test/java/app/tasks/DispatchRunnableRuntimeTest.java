/*
 * Exercises DispatchRunnable targets against a live AsyncQueue: transaction attempts (index 9), a
 * watch stream health check (23), an online-state timer (27, 24), error escalation (26) and
 * delayed tasks. on() runs a step on the queue's thread and blocks until it finishes, so the
 * assertions that follow see its effects. done() waits for a Task to complete, and attempt()
 * builds a runner allowed 5 attempts and dispatches it on the queue.
 */
package app.tasks;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.singletonList;
import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import backend.DocumentBackend;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.tasks.*;
import core.*;
import io.flutter.plugin.platform.a0_2;
import java.util.*;
import java.util.concurrent.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import remote.*;
import timers.DelayedTask;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableRuntimeTest {
    /**
     * get rethrows a failure of r wrapped in ExecutionException and gives up after 10 seconds, so
     * a failing or stuck step fails the test rather than hanging it.
     */
    static void on(AsyncQueue q, Runnable r) throws Exception {
        FutureTask<Void> f = new FutureTask<>(r, null);
        q.enqueueAndForget(f);
        f.get(10, SECONDS);
    }

    static <T> Task<T> done(Task<T> t) throws Exception {
        CountDownLatch l = new CountDownLatch(1);
        t.addOnCompleteListener(Runnable::run, x -> l.countDown());
        assertTrue(l.await(10, SECONDS));
        return t;
    }

    static Task<Object> attempt(AsyncQueue q, DocumentBackend b, support.TaskFunction f) {
        var r = new TransactionRunner(q, new RemoteStore(q, new Datastore(b), null), f, 5);
        q.enqueueAndForget(new DispatchRunnable(r, 9));
        return r.result.getTask();
    }

    @Test
    public void transactionAttemptCommitsRetriesOrFails() throws Exception {
        var b = new DocumentBackend();
        var q = new AsyncQueue();
        var k = new DocumentKey(ResourcePath.fromString("c/d"));
        var doc = new MutableDocument(k, 2, SnapshotVersion.NONE, new ObjectValue());
        List<Transaction> seen = new ArrayList<>();
        // the first attempt meets a concurrent write, a fresh second one commits
        var ok = attempt(q, b, t -> {
            seen.add(t);
            boolean missing = t.lookup(singletonList(k)).getResult().get(0).isNoDocument();
            // Only the first attempt writes the document behind the transaction's read, so its
            // commit conflicts; the retry reads the document as existing, hence the result false
            // after two attempts.
            if (seen.size() == 1) b.commit(Map.of(), Map.of(k, doc));
            return Tasks.forResult(missing);
        });
        assertEquals(false, done(ok).getResult());
        assertEquals(2, seen.size());
        seen.clear();
        // Every attempt writes after its read, so all 5 attempts conflict and the task fails with
        // ConcurrentModificationException.
        var conflict = attempt(q, b, t -> {
            seen.add(t);
            t.lookup(singletonList(k));
            b.commit(Map.of(), Map.of(k, doc));
            return Tasks.forResult(null);
        });
        assertTrue(done(conflict).getException() instanceof ConcurrentModificationException);
        assertEquals(5, seen.size());
        var e = new Exception();
        // An error returned by the function is not retried: seen grows by one, from 5 to 6, and
        // that same exception object is the result.
        var failed = attempt(q, b, t -> { seen.add(t); return Tasks.forException(e); });
        assertSame(e, done(failed).getException());
        assertEquals(6, seen.size());
    }

    @Test
    public void openedStreamResetsBackoffAndQueuesOneHealthCheck() throws Exception {
        var q = new AsyncQueue();
        var s = new WatchStream(q, new Datastore(new DocumentBackend()), () -> {});
        s.backoff.delayMs = 8000;
        on(q, s::start);
        // Queued behind start, this no-op returns only after the tasks that start enqueued have
        // run.
        on(q, () -> {});
        DelayedTask h = s.healthCheck;
        assertEquals(StreamState.Open, s.state);
        assertEquals(1000, s.backoff.delayMs);
        assertTrue(h.future.getDelay(MILLISECONDS) > 5000);
        on(q, new DispatchRunnable(new j0_2(s), 23));
        // Dispatching index 23 keeps the health check already queued instead of replacing it.
        assertSame(h, s.healthCheck);
    }

    @Test
    public void onlineStateTimeoutGoesOffline() throws Exception {
        var q = new AsyncQueue();
        var s = new a0_2();
        on(q, () -> s.b(q));
        DelayedTask d = (DelayedTask) s.d;
        DispatchRunnable fire = new DispatchRunnable(d, 27);
        // Outside the queue's thread the timer task throws IllegalStateException; on the queue it
        // runs.
        assertThrows(IllegalStateException.class, fire::run);
        on(q, fire);
        on(q, fire);
        assertNull(d.future);
        assertEquals(3, s.a);
        assertNull(s.d);
        assertTrue(ShadowLog.getLogsForTag("OnlineStateTracker").get(0).msg.contains("Backend didn't respond within 10 seconds"));
        s.a = 2;
        assertThrows(IllegalStateException.class, new DispatchRunnable(s, 24)::run);
    }

    @Test
    public void internalErrorIsRethrownOnTheMainThread() throws Exception {
        var q = new AsyncQueue();
        IllegalStateException bug = new IllegalStateException();
        q.enqueueAndForget(() -> { throw bug; });
        on(q, () -> {});
        // Draining the main looper rethrows the queue's failure wrapped in a RuntimeException
        // whose cause is the original.
        var e = assertThrows(RuntimeException.class, () -> shadowOf(getMainLooper()).idle());
        assertSame(bug, e.getCause());
        OutOfMemoryError oom = new OutOfMemoryError();
        // Index 26 throws a new OutOfMemoryError that wraps the given one and adds its own
        // message.
        var o = assertThrows(OutOfMemoryError.class, new DispatchRunnable(oom, 26)::run);
        assertSame(oom, o.getCause());
        assertTrue(o.getMessage().contains("ran out of memory"));
    }

    @Test
    public void delayedTaskRunsOnTheQueue() throws Exception {
        var q = new AsyncQueue();
        CountDownLatch ran = new CountDownLatch(1);
        // If verifyIsCurrentThread throws, the latch is never released and the await below fails,
        // so this proves the delayed task ran on the queue's own thread.
        q.enqueueAfterDelay(TimerId.INDEX_BACKFILL, 1, () -> { q.verifyIsCurrentThread(); ran.countDown(); });
        assertTrue(ran.await(10, SECONDS));
    }
}
