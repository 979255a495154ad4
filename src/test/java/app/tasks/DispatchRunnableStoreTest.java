/*
 * Runs DispatchRunnable indexes 11, 12 and 13 against a fresh SQLite persistence from db() and
 * checks the rows, logs and reschedules they leave. due() asserts that a rescheduled DelayedTask
 * lies no more than 30 seconds below the given delay, then cancels it so it cannot fire during
 * later work.
 */
package app.tasks;

import static app.sync.DocumentStoreTest.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.firebase_auth_api.h6_2;
import core.GarbageCollector;
import java.util.*;
import local.*;
import migration.OverlayMigration;
import mutation.SetMutation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tasks.TaskHolder;
import timers.DelayedTask;
import users.User;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableStoreTest {
    final SqlitePersistence p = db();

    static void due(Object task, long seconds) {
        DelayedTask t = (DelayedTask) task;
        assertTrue(t.future.getDelay(SECONDS) > seconds - 30);
        t.future.cancel(false);
    }

    @Test
    public void case11BackfillsIndexesAndReschedules() {
        add(p.documentsView, 1, "r/a", "r/b");
        TaskHolder h = new TaskHolder(new IndexBackfiller(p), new AsyncQueue());
        // Index 11 writes index entries for the two added documents, logs the count and queues its
        // next run about 60 seconds later.
        new DispatchRunnable(h, 11).run();
        assertEquals(2, count(p, "SELECT COUNT(*) FROM index_entries"));
        assertEquals("Documents written: 2", ShadowLog.getLogsForTag("IndexBackfiller").get(0).msg);
        due(h.pending, 60);
    }

    @Test
    public void case12CollectsUnneededDocumentsAndReschedules() {
        add(p.documentsView, 1, "r/a", "r/b", "r/c");
        p.overlayCache(U).saveOverlays(1, Map.of(key("r/b"), new SetMutation(key("r/b"), null)));
        k_2 gc = new k_2();
        gc.b = new AsyncQueue();
        gc.c = new GarbageCollector(p);
        gc.e = new h6_2();
        ((h6_2) gc.e).a.add(key("r/c"));
        // With r/b holding an overlay and r/c in the h6_2 set, index 12 leaves r/a mapped to 1 and
        // r/b and r/c to N1, sets flag a and reschedules about 300 seconds later.
        new DispatchRunnable(gc, 12).run();
        assertEquals(Map.of("r/a", 1, "r/b", N1, "r/c", N1), out(p.documentsView.getAll(List.of(key("r/a"), key("r/b"), key("r/c")))));
        assertTrue(gc.a);
        due(gc.d, 300);
    }

    @Test
    public void case13BuildsOverlaysForEveryUserOnlyWhenMarked() {
        add(p.documentsView, 1, "r/a");
        batch(p, "u", 1, patch("r/a", 2));
        batch(p, "w", 1, patch("r/a", 3));
        DispatchRunnable r = new DispatchRunnable(new OverlayMigration(p), 13);
        // Without a BUILD_OVERLAYS row in data_migrations, the migration writes nothing.
        r.run();
        assertEquals(0, count(p, "SELECT COUNT(*) FROM document_overlays"));
        p.execute("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        // With the marker present it writes an overlay for U with n=2 and one for w with n=3 from
        // their pending patches, then deletes the marker.
        r.run();
        assertEquals(Map.of("n", 2), p.overlayCache(U).getOverlay(key("r/a")).mutation.value.fields());
        assertEquals(Map.of("n", 3), p.overlayCache(new User("w")).getOverlay(key("r/a")).mutation.value.fields());
        assertEquals(0, count(p, "SELECT COUNT(*) FROM data_migrations"));
    }
}
