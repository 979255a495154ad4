/*
 * Robolectric tests that run ActionRunnable with a target and a case number, then check the
 * effects of each case: logs, fields, pending JobScheduler jobs, SQLite rows, wake locks and
 * service state. Small helpers run one case, search the log by tag and prefix, read and clear the
 * single pending job's latency, and drive case 18 on a worker thread while the main looper is
 * pumped.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.d0_2;
import b8.*;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.IOException;
import java.util.*;
import la.x_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import qd.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {

    static void run(Object target, int id) {
        // Builds the runnable and runs it on the calling thread.
        new ActionRunnable(target, id).run();
    }

    static boolean logged(String tag, String msg) {
        // Matches on a prefix so that messages with appended detail still count; any earlier
        // matching log in the same test counts as well.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    // Min latency of the one pending upload job, -1 if none; clears the scheduler.
    static long latency() {
        JobScheduler js = getApplication().getSystemService(JobScheduler.class);
        List<JobInfo> l = js.getAllPendingJobs();
        // Cancelling every job leaves the scheduler empty, so the next call only sees jobs
        // scheduled after this one.
        js.cancelAll();
        // A result of -1 covers both no job and several jobs, so an expected latency fails in
        // either case.
        return l.size() == 1 ? l.get(0).getMinLatencyMillis() : -1;
    }

    @Test
    public void timeoutHolderWakeLockAndSheetActions() {
        TaskCompletionSource<String> open = new TaskCompletionSource<>(), done = new TaskCompletionSource<>();
        // done is completed before case 0 runs, so it keeps "r" and nothing is logged; open is
        // still pending, so the same case fails it with IOException "TIMEOUT" and logs "No
        // response".
        done.setResult("r");
        run(done, 0);
        assertFalse(logged("Rpc", "No response"));
        run(open, 0);
        Exception x = open.getTask().getException();
        assertTrue(x instanceof IOException && x.getMessage().equals("TIMEOUT"));
        assertTrue(logged("Rpc", "No response"));
        assertEquals("r", done.getTask().getResult());

        d0_2 h = new d0_2();
        h.h("a");
        h.h("b");
        // Both h calls happen before the looper runs; after idling, field e holds the later "b"
        // and f holds d0_2.k_3.
        idleMainLooper();
        assertEquals("b", h.e);
        assertSame(d0_2.k_3, h.f);

        // This two-argument form throws NullPointerException when run with these values.
        assertThrows(NullPointerException.class, () -> new ActionRunnable(new p_2(), new c2.y()).run());

        g8.a_2 w = new g8.a_2(getApplication(), "tag");
        w.c = 2;
        w.w.acquire();
        // The counter starts at 2 with the wake lock held; case 19 zeroes the counter, releases
        // the lock and logs a forced release that names the tag.
        run(w, 19);
        assertEquals(0, w.c);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logged("WakeLock", "tag ** IS FORCE-RELEASED ON TIMEOUT **"));

        BottomSheetBehavior b = new BottomSheetBehavior();
        b.P = 2;
        // Case 20 resets P from 2 to 0 but leaves 3 unchanged.
        run(new a5.g_2(b), 20);
        assertEquals(0, b.P);
        b.P = 3;
        run(new a5.g_2(b), 20);
        assertEquals(3, b.P);
    }

    @Test
    public void clientFragmentAndChannelActions() {
        c7.e client = new c7.e();
        s_2 s = new s_2(client);
        // Case 10 sets client.a; case 11, run through bb.c_2, clears it and records the signed-out
        // message in client.b.
        run(s, 10);
        assertTrue(client.a);
        run(new bb.c_2(s), 11);
        assertFalse(client.a);
        assertEquals("c7.e disconnecting because it was signed out.", client.b);
        c0_2 cb = new c0_2();
        // The single-argument form leaves 4 in cb.l.result.a.
        new ActionRunnable(cb).run();
        assertEquals(4, cb.l.result.a);

        d1.q_2 q = new d1.q_2();
        // Case 14 sets q.dismissed; case 15 on a fresh d1.t_2 is only checked to run without
        // throwing.
        run(q, 14);
        assertTrue(q.dismissed);
        run(new d1.t_2(), 15);
        d1.j0_2 fm = new d1.j0_2();
        List<String> ran = new ArrayList<>();
        fm.a.add(() -> ran.add("p"));
        // Case 16 runs fm's queued item and case 22 runs the given lambda, so ran holds p, then l.
        run(fm, 16);
        run(new n2.l_2(() -> ran.add("l")), 22);
        assertEquals(List.of("p", "l"), ran);

        la.c_2 ch = new la.c_2();
        // While the state is not Open, case 21 leaves status null; from Open it moves the state to
        // Initial and sets status to od.c1_2.e.
        run(ch, 21);
        assertNull(ch.status);
        ch.state = x_2.Open;
        run(ch, 21);
        assertEquals(x_2.Initial, ch.state);
        assertSame(od.c1_2.e, ch.status);

        g0_2 g = new g0_2();
        run(g, 23);
        m0_2 m0 = new m0_2();
        run(m0, 24);
        j2_2 j = new j2_2();
        // Case 26 clears j.idle.
        run(new j_2(j), 26);
        assertFalse(j.idle);
        // Case 27 runs once with j.x false and once with it true; the record below shows two d
        // calls on j.n and one A call on j.w.
        run(new b2_2(j), 27);
        j.x = true;
        run(new b2_2(j), 27);
        // Each calls list prints in brackets, so the expected text is four lists joined: k, n, the
        // two d entries and A.
        assertEquals("[k][n][d, d][A]", "" + g.d.calls + m0.a.calls + j.n.calls + j.w.calls);

        List<Runnable> queued = new ArrayList<>();
        qd.m1_2 sub = new qd.m1_2(queued::add);
        r2_2 t = new r2_2();
        sub.r = t;
        sub.q = "pending";
        // Case 25 clears both pending fields and shuts t down with the address-change message.
        run(new qd.c0_2(sub), 25);
        assertTrue(sub.q == null && sub.r == null);
        assertEquals("InternalSubchannel closed transport due to address change", t.shutdown.b);
        sub.r = t;
        // Case 28 puts its work into the list passed to m1_2's constructor instead of running it,
        // so sub.s stays null until the queued task runs and then both sub.s and t.shutdown hold
        // j2_2.i0.
        run(new i2_2(sub), 28);
        assertNull(sub.s);
        queued.get(0).run();
        assertSame(j2_2.i0, sub.s);
        assertSame(j2_2.i0, t.shutdown);

        e3_2 r = new e3_2(() -> ran.add("e"));
        r.k = "x";
        // Case 29 clears r.k; then, with r.h.a set, case -1 runs the lambda, so e becomes the
        // third entry after p and l.
        run(r, 29);
        assertNull(r.k);
        r.h.a = true;
        run(r, -1);
        assertEquals("e", ran.get(2));
    }

    @Test
    public void measurementActions() throws Exception {
        o1_2 root = new o1_2(getApplication());
        // The boolean form of the constructor schedules one job with 1000 ms latency, and case 8
        // on x4_2 schedules the same.
        new ActionRunnable(new x0_2(new o4_2(root)), true).run();
        assertEquals(1000, latency());
        run(new x4_2(root), 8);
        assertEquals(1000, latency());

        q3_2 q = root.p();
        // Case 4 binds q to the measurement service component of this application.
        run(new p3_2(q), 4);
        assertEquals(new ComponentName(getApplication(), "com.google.android.gms.measurement.AppMeasurementService"), q.bound);
        q.connected = true;
        // With q connected, case 5 hands the send to root.M.w; shutting the executor down and
        // awaiting termination makes sure "task 0" is in q.sent before it is read.
        run(new a0.a_2(new p3_2(q)), 5);
        root.M.w.shutdown();
        assertTrue(root.M.w.awaitTermination(9, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(List.of("task 0"), q.sent);

        n_2 old = new n_2();
        root.S.R = old;
        // Case 9 deactivates the old n_2 and replaces root.S.R off the test thread, so the loop
        // polls every 10 ms for up to about 10 seconds.
        run(root, 9);
        assertFalse(old.active);
        for (int i = 0; root.S.R == old && i < 1000; i++) Thread.sleep(10);
        assertNotSame(old, root.S.R);
        root.O.eligibility = 0;
        // With eligibility 0, case 9 logs that the app is not eligible instead of registering a
        // trigger.
        run(root, 9);
        assertTrue(logged("Measurement", "registerTrigger called but app not eligible"));
    }

    @Test
    public void rawEventElapsedTimesZeroed() {
        b8.m m = new b8.m(new o4_2(new o1_2(getApplication())));
        SQLiteDatabase db = m.b0();
        db.execSQL("INSERT INTO raw_events VALUES ('a',1,7),('b',2,9)");
        // Case 2 sets elapsed_time to 0 on both rows, 7 and 9 alike.
        run(m, 2);
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM raw_events WHERE elapsed_time=0", null));
        db.execSQL("DROP TABLE raw_events");
        // With the table gone, case 2 logs the failure instead of throwing.
        run(m, 2);
        assertTrue(logged("Measurement", "Failed to remove elapsed times from raw events table: "));
    }

    @Test
    public void uploadControllerSetupDeletesStaleTriggers() {
        o1_2 root = new o1_2(getApplication());
        long now = System.currentTimeMillis();
        SQLiteDatabase db = new b8.m(new o4_2(root)).b0();
        // Three trigger rows: 150 s old, 50 s old and 150 s ahead of now.
        for (long t : new long[] {now - 150000, now - 50000, now + 150000})
            db.execSQL("INSERT INTO trigger_uris VALUES ('u', ?)", new Object[] {t});
        a0_2.u0.b = 100000L;
        o4_2 c = new o4_2(root);
        // Setup with u0.b at 100000 ms deletes rows more than that far from now in either
        // direction: the -150000 and +150000 rows go, so the remaining sum is now - 50000 and the
        // log reports rowsDeleted: 2.
        new ActionRunnable(c, new p4_2()).run();
        SQLiteDatabase cdb = c.c.b0();
        assertEquals(now - 50000, DatabaseUtils.longForQuery(cdb, "SELECT sum(timestamp_millis) FROM trigger_uris", null));
        assertTrue(logged("Measurement", "Deleted stale trigger uris. rowsDeleted: 2"));
        assertFalse(logged("Measurement", "Not all"));
        // Setup marks every component ready, sets the S flag, publishes c.a on root.d.d, stores a
        // time no earlier than now and schedules one job with 1000 ms latency.
        assertTrue(c.S.get() && c.c.ready && c.O.ready && c.f.ready && c.N.ready && c.e.ready);
        assertSame(c.a, root.d.d);
        assertTrue(c.O.N.c() >= now);
        assertEquals(1000, latency());

        a0_2.u0.b = 0L;
        cdb.execSQL("INSERT INTO trigger_uris VALUES ('u', 1)");
        c.O.N.d(7);
        o4_2 c2 = new o4_2(root);
        c2.Y = 6;
        // With u0.b at 0 and Y at 6, case 7 on c2 deletes neither row and logs components 5 and 6
        // as not initialized; c2 reads the 7 stored through c.O.N.
        run(c2, 7);
        // Reset before the assertions, so a failing assertion still leaves the static with this
        // value for later tests.
        a0_2.u0.b = 1209600000L;
        assertEquals(2, DatabaseUtils.queryNumEntries(cdb, "trigger_uris"));
        assertTrue(logged("Measurement", "Not all upload components initialized: 5, 6"));
        assertEquals(7, c2.O.N.c());
    }

    @Test
    public void appBackgrounded() {
        o1_2 root = new o1_2(getApplication());
        z3_2 t = new z3_2(root);
        w3_2 ev = new w3_2(t, 1234, 99);
        // Case 6 with timestamp 1234 and value 99 marks t backgrounded, cancels t.f.c, records 99,
        // saves the backgrounded preference and logs the time, without scheduling a job.
        run(ev, 6);
        assertTrue(t.d && ((x3_2) t.f.c).cancelled);
        assertEquals(99, t.f.last);
        assertTrue(getApplication().getSharedPreferences("measurement", 0).getBoolean("backgrounded", false));
        assertTrue(logged("Measurement", "Application backgrounded at: timestamp_millis: 1234"));
        assertEquals(-1, latency());
        q3_2 q = root.p();
        // Connecting the service sends the queued backgrounded message, which carries the package
        // name.
        q.onServiceConnected(null, null);
        assertEquals(List.of("backgrounded " + getApplication().getPackageName()), q.sent);

        // Remote too old; batch flag on: 1000 ms for the fast app, else flag E.
        q.bound = new ComponentName("p", "s");
        root.O.version = 1;
        root.d.c = root.O.fastAppId = "app";
        root.d.noEngagement = true;
        ev.b = 500;
        a0_2.N0.b = true;
        // Same remote version and batch flag, first with the fast app id equal to root.d.c, which
        // gives 1000 ms.
        run(ev, 6);
        assertEquals(1000, latency());
        root.O.fastAppId = null;
        // Without the fast app id the same run gives 5000 ms; the flag is reset before the
        // assertions.
        run(ev, 6);
        a0_2.N0.b = false;
        assertEquals(5000, latency());
        // Neither run sends another message or changes t.f.last, so the 500 set on ev.b is not
        // recorded.
        assertEquals(1, q.sent.size());
        assertEquals(99, t.f.last);
    }

    @Test
    public void drainBackgroundMessagesOffMainThread() throws Exception {
        var s = Robolectric.buildService(FlutterFirebaseMessagingBackgroundService.class).create().get();
        ArrayDeque<JobWorkItem> jobs = new ArrayDeque<>();
        List<String> done = new ArrayList<>();
        // Replaces the service's job parameters: dequeueWork serves items from jobs and throws
        // SecurityException once it is empty, and completeWork records each item's intent action
        // in done.
        s.a_3.c = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null) {
            public JobWorkItem dequeueWork() {
                if (jobs.isEmpty()) throw new SecurityException();
                return jobs.poll();
            }

            public void completeWork(JobWorkItem w) {
                done.add(w.getIntent().getAction());
            }
        };
        // The runnable under test, built from the service and a main-looper Handler; drain runs
        // its case 18.
        a2.t_2 t = new a2.t_2(s, new Handler(Looper.getMainLooper()));

        jobs.add(new JobWorkItem(new Intent("1")));
        // Before any callback handle is stored, item 1 is completed but cannot be handled; the
        // empty queue then throws, which is logged and makes the service stop itself.
        drain(t);
        assertTrue(logged("FLTFireMsgService", "A background message could not be handled"));
        assertTrue(logged("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!"));
        assertTrue(org.robolectric.Shadows.shadowOf(s).isStoppedBySelf());

        // With a callback handle stored, item 2 added to s.e is passed on, and N's first entry
        // carries its action.
        s.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit().putLong("callback_handle", 5).commit();
        s.e.add(new dd.o_2(s.a_3, new JobWorkItem(new Intent("2"))));
        drain(t);
        assertEquals("2", FlutterFirebaseMessagingBackgroundService.N.get(0).getAction());

        FlutterFirebaseMessagingBackgroundService.O.c.set(true);
        s.e.add(new dd.o_2(s.a_3, new JobWorkItem(new Intent("4"))));
        jobs.add(new JobWorkItem(new Intent("3")));
        // With O.c set, items from both s.e and jobs are handled: a2.c_2.handled gets 3 and 4, and
        // done ends with all four actions in order.
        drain(t);
        // Reset before the assertions, so a failing assertion does not leave the static flag set
        // for other tests.
        FlutterFirebaseMessagingBackgroundService.O.c.set(false);
        assertEquals(List.of("1", "2", "3", "4"), done);
        assertEquals("[3, 4]", a2.c_2.handled.stream().map(Intent::getAction).toList().toString());
    }

    static void drain(a2.t_2 t) throws InterruptedException {
        // Case 18 runs on its own thread while this thread idles the main looper every 10 ms, so
        // anything the worker posts there can run; the wait ends after about 10 seconds.
        Thread w = new Thread(new ActionRunnable(t, 18));
        w.start();
        for (int i = 0; w.isAlive() && i < 1000; i++) {
            idleMainLooper();
            w.join(10);
        }
        assertFalse(w.isAlive());
        // A last idle runs anything posted just before the worker ended.
        idleMainLooper();
    }
}
