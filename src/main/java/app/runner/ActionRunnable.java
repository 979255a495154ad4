/*
 * Packs many unrelated small jobs into one Runnable. actionId picks a branch of run, and target
 * holds the object that branch casts and acts on. The general constructor accepts any pairing,
 * while the others fix the id at 12, 13, 3 or 7 for one target type. Most branches make one or a
 * few calls on target. The larger ones handle the app going to the background, build an upload
 * controller, and drain queued messaging work, and that last branch re-posts itself as a new id-17
 * runnable that wraps this instance.
 */
package app.runner;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.a0_2;

import b8.c1_2;
import b8.e1_2;
import b8.e4_2;
import b8.g2_2;
import b8.i1_2;
import b8.l3_2;
import b8.m1_2;
import b8.o1_2;
import b8.o3_2;
import b8.o4_2;
import b8.p3_2;
import b8.p4_2;
import b8.q3_2;
import b8.r0_2;
import b8.s3_2;
import b8.u4_2;
import b8.v0_2;
import b8.v2;
import b8.w3_2;
import b8.w4_2;
import b8.x0_2;
import b8.x3_2;
import b8.x4_2;
import b8.y3_2;
import b8.z0_2;
import b8.z3_2;
import b8.z_2;

import c2.y;

import c7.b0_2;

import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d1.j0_2;
import d1.t_2;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import la.x_2;

import qd.b2_2;
import qd.e3_2;
import qd.g0_2;
import qd.g1_2;
import qd.i2_2;
import qd.j2_2;
import qd.m0_2;
import qd.r2_2;

public final class ActionRunnable implements Runnable {

    /** Holds the action ID. */
    public final int actionId;
    /** The object the selected action works on. */
    public final Object target;

    /**
     * Nothing here checks that target suits actionId, so the caller must pair them, for example a
     * TaskCompletionSource with 0 or a g8.a_2 with 19.
     */
    public ActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Rejects a null callbacks object here with NullPointerException, so the failure comes at
     * construction rather than when run executes.
     */
    public ActionRunnable(final c0_2 callbacks) {
        this.actionId = 12;
        this.target = Objects.requireNonNull(callbacks);
    }

    /**
     * owner is only null-checked and is not kept, while target is stored for action 13.
     */
    public ActionRunnable(com.google.android.gms.common.api.internal.p_2 owner, y target) {
        this.actionId = 13;
        Objects.requireNonNull(owner);
        this.target = target;
    }

    public ActionRunnable(x0_2 target, boolean flag) {
        this.actionId = 3;
        this.target = target;
    }

    /**
     * Fixes action 7, which constructs the components of the given o4_2 and stores them on it.
     */
    public ActionRunnable(o4_2 target, p4_2 extra) {
        this.actionId = 7;
        this.target = target;
    }

    /**
     * Forces the release of the wakelock once its timeout has passed.
     */
    private final void forceReleaseWakeLock() {
        g8.a_2 wakeLock = (g8.a_2) this.target;
        // The check, d(), second check, the assignment of c and e() all run under the monitor of
        // wakeLock.a, so they form one step for any other code locking that object.
        synchronized (wakeLock.a) {
            // When b() returns false nothing is logged or changed, so a late timeout is a no-op.
            if (wakeLock.b()) {
                String valueOf = String.valueOf(wakeLock.j);
                Log.e("WakeLock", valueOf.concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));

                wakeLock.d();
                if (wakeLock.b()) {
                    wakeLock.c = 1;
                    wakeLock.e();
                }
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target itself, so a wrong pairing from the general constructor is
        // detected only when this switch reaches that branch.
        switch (this.actionId) {
            case 0:
                {
                    IOException timeout = new IOException("TIMEOUT");
                    // trySetException returns false if the task already completed, so a response
                    // that arrived first is left untouched and no warning is logged.
                    if (((TaskCompletionSource) this.target).trySetException(timeout)) {
                        Log.w("Rpc", "No response");
                    }
                }
                break;

            case 1:
                {
                    Object c;

                    // Reading f and replacing it with the shared a0_2.k_3 under the a_3 monitor
                    // makes the take-and-reset atomic for code locking a_3; j(c) is then called
                    // after the lock is released.
                    synchronized (((a0_2) this.target).a_3) {
                        c = ((a0_2) this.target).f;
                        ((a0_2) this.target).f = a0_2.k_3;
                    }

                    ((a0_2) this.target).j(c);
                }
                break;

            case 2:
                {
                    b8.m storage = (b8.m) target;
                    try {
                        var db = storage.b0();
                        ContentValues cv = new ContentValues();
                        cv.put("elapsed_time", 0L);
                        // A null where clause makes update touch every row of raw_events, so all
                        // elapsed times become 0.
                        db.update("raw_events", cv, null, null);
                    } catch (SQLiteException e2) {
                        r0_2 logger = ((o1_2) storage.a).f;
                        o1_2.m(logger);
                        logger.f.b(e2, "Failed to remove elapsed times from raw events table");
                    }
                }
                break;

            case 3:
                ((x0_2) this.target).a.N();
                break;

            case 4:
                {
                    q3_2 connection = ((p3_2) this.target).c;
                    Context context = ((o1_2) connection.a).a;
                    // The component is built from the context held in connection.a plus the fixed
                    // service class name, then handed to v.
                    connection.v(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                }
                break;

            case 5:
                {
                    // Reaches the same kind of q3_2 as case 4 through one more hop, but instead of
                    // acting directly it hands an o3_2 task to t on the scheduler M.
                    q3_2 connection = ((p3_2) ((a0.a_2) this.target).c).c;
                    m1_2 scheduler = ((o1_2) connection.a).M;
                    o1_2.m(scheduler);
                    scheduler.t(new o3_2(connection, 0));
                }
                break;

            case 6:
                {
                    w3_2 event = (w3_2) this.target;
                    z3_2 tracker = (z3_2) event.c.c;
                    tracker.k();
                    o1_2 measurement = (o1_2) tracker.a;
                    Context context = measurement.a;
                    r0_2 logger = measurement.f;
                    o1_2.m(logger);
                    // The background log entry and setting the Y flag to true both happen before d
                    // is set and before any engagement is recorded.
                    logger.S.a("Application going to the background");
                    c1_2 storedState = measurement.e_2;
                    o1_2.k(storedState);
                    storedState.Y.b(true);
                    tracker.k();
                    tracker.d = true;
                    b8.g_2 config = measurement.d;
                    // Engagement is recorded only when config.z() returns false, passing event.b
                    // with both flags false and then calling c() on the engagement's c.
                    if (!config.z()) {
                        y3_2 engagement = tracker.f;
                        engagement.b(event.b, false, false);
                        ((x3_2) engagement.c).c();
                    }
                    long timestamp = event.a;
                    o1_2.m(logger);
                    logger.R.b(timestamp, "Application backgrounded at: timestamp_millis");
                    v2 frontend = measurement.S;
                    o1_2.l(frontend);
                    frontend.k();
                    frontend.l();
                    q3_2 client = ((o1_2) frontend.a).p();
                    client.k();
                    client.l();
                    // eligible is true at once when client.r() is false; otherwise it needs
                    // utils.W() of at least 242600, so W() returning 242599 skips the l3_2 task.
                    boolean eligible = !client.r();
                    if (!eligible) {
                        u4_2 utils = ((o1_2) client.a).O;
                        o1_2.k(utils);
                        eligible = utils.W() >= 242600;
                    }
                    if (eligible) {
                        // client is fetched again and k() and l() repeated before A(true) builds
                        // the info for the queued l3_2 task.
                        client = ((o1_2) frontend.a).p();
                        client.k();
                        client.l();
                        w4_2 info = client.A(true);
                        client.y(new l3_2(client, info, 2));
                    }
                    // Batch upload is scheduled only when config.v(null, N0) holds.
                    if (config.v(null, b8.a0_2.N0)) {
                        u4_2 utils = measurement.O;
                        o1_2.k(utils);
                        long latency;
                        // latency is 1000 when utils.Q matches the package name against config.c,
                        // otherwise it is read through config.s with key E, and the log line
                        // labels it in milliseconds.
                        if (utils.Q(context.getPackageName(), config.c)) {
                            latency = 1000;
                        } else {
                            latency = config.s(context.getPackageName(), b8.a0_2.E);
                        }
                        r0_2 batchLogger = measurement.f;
                        o1_2.m(batchLogger);
                        batchLogger.T.b(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                        o1_2.j(measurement.a0);
                        measurement.a0.o(latency);
                    }
                }
                break;

            case 7:
                {
                    o4_2 controller = (o4_2) this.target;
                    // e().k() runs first and again after all components are stored.
                    controller.e().k();
                    controller.Q = new e1_2(controller);

                    // storage and the next four components are each created, have m() called, and
                    // only then are assigned to controller; monitor is assigned without an m()
                    // call.
                    b8.m storage = new b8.m(controller);
                    storage.m();
                    controller.c = storage;

                    i1_2 services = controller.a;
                    b8.g_2 config = controller.f0();
                    b0_2.g(services);
                    config.d = services;

                    s3_2 stateStore = new s3_2(controller);
                    stateStore.m();
                    controller.O = stateStore;

                    b8.c_2 dataComponent = new b8.c_2(controller);
                    dataComponent.m();
                    controller.f = dataComponent;

                    v0_2 reportComponent = new v0_2(controller, 1);
                    reportComponent.m();
                    controller.N = reportComponent;

                    e4_2 engine = new e4_2(controller);
                    engine.m();
                    controller.e = engine;

                    x0_2 monitor = new x0_2(controller);
                    controller.d = monitor;

                    // A mismatch between X and Y is only logged with both values, and start-up
                    // continues regardless.
                    if (controller.X != controller.Y) {
                        controller.b().f.c(controller.X, controller.Y, "Not all upload components initialized");
                    }

                    // S becomes true only after every component field above has been assigned.
                    controller.S.set(true);
                    controller.b().T.a("UploadController is now fully initialized");
                    controller.e().k();

                    b8.m currentStorage = controller.c;
                    o4_2.U(currentStorage);
                    currentStorage.u();

                    b8.m triggerStorage = controller.c;
                    o4_2.U(triggerStorage);
                    triggerStorage.k();
                    triggerStorage.l();
                    // The purge runs only when V() is true and the u0 retention value is non-zero,
                    // so a zero retention turns it off.
                    if (triggerStorage.V()) {
                        z_2 retention = b8.a0_2.u0;
                        if (((Long) retention.a(null)).longValue() != 0) {
                            var db = triggerStorage.b0();
                            o1_2 measurement = (o1_2) triggerStorage.a;
                            Objects.requireNonNull(measurement.Q);
                            // abs makes the purge two-sided. With retention 1000 and now 5000,
                            // rows at 3999 and 6001 are deleted, while 4000 is kept because 1000
                            // is not greater than 1000. The cast compares the bound string as an
                            // integer.
                            var rowsDeleted = db.delete(
                                    "trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)",
                                    new String[] {
                                            String.valueOf(System.currentTimeMillis()),
                                            String.valueOf(retention.a(null))
                                    }
                            );

                            // Nothing is logged when no row matched.
                            if (rowsDeleted > 0) {
                                r0_2 logger = measurement.f;
                                o1_2.m(logger);
                                logger.T.b(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                            }
                        }
                    }

                    // N is set to the current time only while c() returns 0, so a value already
                    // recorded is kept.
                    if (controller.O.N.c() == 0) {
                        z0_2 timestampPref = controller.O.N;
                        controller.c().getClass();
                        timestampPref.d(System.currentTimeMillis());
                    }

                    // controller.N() runs last, after storage has been prepared and stale trigger
                    // rows purged.
                    controller.N();
                }
                break;

            case 8:
                {
                    o1_2 measurement = (o1_2) ((x4_2) this.target).b;
                    z_2 delay = b8.a0_2.D;
                    o1_2.j(measurement.a0);
                    // The D value is unboxed from a(null) and passed as the delay to o on a0.
                    measurement.a0.o((Long) delay.a(null));
                }
                break;

            case 9:
                {
                    o1_2 measurement = (o1_2) this.target;
                    u4_2 utils = measurement.O;
                    v2 frontend = measurement.S;
                    o1_2.k(utils);
                    utils.k();

                    // Only an I() result of exactly 1 proceeds; any other value just logs that the
                    // app is not eligible.
                    if (utils.I() == 1) {
                        o1_2.l(frontend);
                        frontend.k();

                        b8.n_2 receiver = frontend.R;
                        // A null receiver skips c(), but the g2_2 thread is still started.
                        if (receiver != null) {
                            receiver.c();
                        }

                        o1_2.l(frontend);
                        // The g2_2 work runs on a new thread, so run returns without waiting for
                        // it.
                        new Thread(new g2_2(frontend, 3)).start();
                    } else {
                        r0_2 logger = measurement.f;
                        o1_2.m(logger);
                        logger.O.a("registerTrigger called but app not eligible");
                    }
                }
                break;

            case 10:
                ((com.google.android.gms.common.api.internal.s_2) this.target).d();
                break;

            case 11:
                {
                    com.google.android.gms.common.api.internal.s_2 apiClient =
                            (com.google.android.gms.common.api.internal.s_2) ((bb.c_2) this.target).b;
                    String name = apiClient.b.getClass().getName();
                    // The message leads with the runtime class name, so a class named x.Y gives
                    // "x.Y disconnecting because it was signed out."
                    String message = name.concat(" disconnecting because it was signed out.");
                    ((c7.e) apiClient.b).d(message);
                }
                break;

            case 12:
                {
                    b7.b_2 result = new b7.b_2(4, null, null);
                    ((c0_2) this.target).l.f(result);
                }
                break;

            case 13:
                throw null;

            case 14:
                {
                    d1.q_2 dialogFragment = (d1.q_2) this.target;
                    dialogFragment.z0.onDismiss(dialogFragment.H0);
                }
                break;

            case 15:
                {
                    t_2 fragment = (t_2) this.target;
                    if (fragment.n0 != null) {
                        fragment.h().getClass();
                    }
                }
                break;

            case 16:
                ((j0_2) this.target).A(true);
                break;

            // This branch is reached when case 18 posts a wrapper around itself, so target is an
            // ActionRunnable whose own target holds the a2.t_2.
            case 17:
                ((io.flutter.plugins.firebase.messaging.a_2) ((a2.t_2) ((ActionRunnable) this.target).target).b).c();
                break;

            case 18:
                // The loop takes one work item per pass and exits only through the return once no
                // work remains from either source.
                while (true) {
                    io.flutter.plugins.firebase.messaging.a_2 service =
                            (io.flutter.plugins.firebase.messaging.a_2) ((a2.t_2) this.target).b;
                    dd.n_2 work = null;
                    dd.p_2 jobEngine = service.a_3;
                    if (jobEngine != null) {
                        Object lock = jobEngine.b;
                        dd.o_2 workItem = null;
                        JobWorkItem jobWorkItem = null;
                        // Reading c and calling dequeueWork happen together under jobEngine.b, and
                        // a SecurityException is logged and treated as no work.
                        synchronized (lock) {
                            JobParameters params = jobEngine.c;
                            if (params != null) {
                                try {
                                    jobWorkItem = params.dequeueWork();
                                } catch (SecurityException e) {
                                    Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
                                }
                            }
                        }
                        if (jobWorkItem != null) {
                            // The extras class loader is set before wrapping, so extras are
                            // unparcelled with the class loader of jobEngine.a.
                            jobWorkItem.getIntent().setExtrasClassLoader(jobEngine.a.getClassLoader());
                            workItem = new dd.o_2(jobEngine, jobWorkItem);
                        }
                        work = workItem;
                    }

                    // Only when the job queue yields nothing is the list service.e consulted,
                    // removing its first element under its own lock.
                    if (work == null) {
                        synchronized (service.e) {
                            if (service.e.size() > 0) {
                                work = service.e.remove(0);
                            }
                        }
                    }

                    if (work != null) {
                        io.flutter.plugins.firebase.messaging.a_2 currentService =
                                (io.flutter.plugins.firebase.messaging.a_2) ((a2.t_2) this.target).b;
                        Intent intent = work.getIntent();
                        FlutterFirebaseMessagingBackgroundService backgroundService =
                                (FlutterFirebaseMessagingBackgroundService) currentService;
                        FlutterFirebaseMessagingBackgroundService.O.getClass();

                        // A stored callback_handle of 0 means the intent is neither dispatched nor
                        // queued; only the warning below is logged.
                        if (a.a_2.a.getSharedPreferences("io.flutter.firebase.messaging.callback", 0)
                                .getLong("callback_handle", 0L)
                                != 0) {
                            boolean queued = false;
                            // Testing the started flag and adding to the static list N share N's
                            // lock, so each intent is either queued here or dispatched below,
                            // never both.
                            synchronized (FlutterFirebaseMessagingBackgroundService.N) {
                                if (!FlutterFirebaseMessagingBackgroundService.O.c.get()) {
                                    Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                                    FlutterFirebaseMessagingBackgroundService.N.add(intent);
                                    queued = true;
                                }
                            }

                            if (!queued) {
                                // This worker thread blocks until the latch handed to the c_2
                                // callback on the main looper is counted down, and an interrupt
                                // ends the wait with only a log.
                                CountDownLatch countDownLatch = new CountDownLatch(1);
                                a2.c_2 callback = new a2.c_2(15, intent, countDownLatch);
                                new Handler(backgroundService.getMainLooper()).post(callback);

                                try {
                                    countDownLatch.await();
                                } catch (InterruptedException e2) {
                                    Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback",
                                            e2);
                                }
                            }
                        } else {
                            Log.w(
                                    "FLTFireMsgService",
                                    "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered."
                            );
                        }

                        // a() runs for every item taken, whether it was dispatched, queued or
                        // skipped.
                        work.a();
                    } else {
                        ((Handler) ((a2.t_2) this.target).d)
                                .post(new ActionRunnable(this, 17));
                        return;
                    }
                }

            case 19:
                forceReleaseWakeLock();
                break;

            case 20:
                {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) ((a5.g_2) this.target).b;
                    int state = behavior.P;
                    if (state == 2) {
                        behavior.P = 0;
                    }
                }
                break;

            case 21:
                {
                    la.c_2 channel = (la.c_2) this.target;
                    if (channel.c()) {
                        channel.a(x_2.Initial, od.c1_2.e);
                    }
                }
                break;

            case 22:
                {
                    n2.l_2 task = (n2.l_2) this.target;
                    task.d();
                }
                break;

            case 23:
                ((g0_2) this.target).d.k();
                break;

            case 24:
                ((m0_2) this.target).a.n();
                break;

            case 25:
                {
                    qd.c0_2 addressTask = (qd.c0_2) this.target;
                    qd.m1_2 subchannel = (qd.m1_2) addressTask.b;
                    r2_2 transport = subchannel.r;
                    // q and r are cleared before d is called on the old transport, which is kept
                    // only in the local, so the subchannel no longer refers to it during shutdown.
                    subchannel.q = null;
                    subchannel.r = null;
                    transport.d(od.c1_2.n.g("InternalSubchannel closed transport due to address change"));
                }
                break;

            case 26:
                ((j2_2) ((com.google.android.gms.common.api.internal.j_2) this.target).b).R();
                break;

            case 27:
                {
                    b2_2 task = (b2_2) this.target;
                    j2_2 channel = task.c;
                    channel.n.d();

                    // w.A() runs only when x is true, and always after n.d().
                    if (channel.x) {
                        channel.w.A();
                    }
                }
                break;

            case 28:
                {
                    i2_2 task = (i2_2) this.target;
                    qd.m1_2 subchannel = task.i;
                    od.c1_2 status = j2_2.i0;
                    // The g1_2 task carrying the shared j2_2.i0 status is handed to the
                    // subchannel's executor k instead of running on this thread.
                    subchannel.k.execute(new g1_2(subchannel, status, 0));
                }
                break;

            default:
                e3_2 retryTask = (e3_2) this.target;
                // k is cleared before h.b() is checked, so e() always runs with k already null.
                retryTask.k = null;
                if (retryTask.h.b()) {
                    retryTask.e();
                }
                break;
        }

    }
}
