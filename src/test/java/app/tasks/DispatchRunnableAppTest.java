/*
 * Tests DispatchRunnable, whose run() acts on its target according to an integer type, and one
 * posting SwitchHolder. The counter n, bumped by count, shows how many times work ran. JUnit makes
 * a new instance for each test, so it starts at 0 every time. run builds and runs a single
 * DispatchRunnable, and logged looks for an exact message under a tag.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.sync.SwitchHolder;
import channel.EventEmitter;
import channel.StandardCodec;
import codec.CodecCallback;
import coroutines.CancellableJob;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import futures.Completer;
import futures.CompletionMarker;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.platform.s_2;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import jobs.PendingJob;
import kotlinx.coroutines.*;
import loader.EngineLoader;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import pending.PendingRun;
import pigeon.WorkmanagerFlutterApi;
import platform.*;
import refresh.RefreshTracker;
import scheduling.Scheduler;
import selector.SelectorSession;
import serial.SerialExecutor;
import store.StateReceiver;
import tokens.TokenSource;
import ui.*;
import waiting.JobWaiter;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableAppTest {
    private final int[] n = new int[1];
    private final Runnable count = () -> n[0]++;

    private static void run(Object target, int type) {
        new DispatchRunnable(target, type).run();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void plainTasksMakeTheirCall() throws Exception {
        List<Object> events = new ArrayList<>();
        run(new EventEmitter() {
            public void success(Object e) { events.add(e); }
            public void error(String c, String m, Object d) { fail(); }
        }, 0);
        // Type 0 calls success with null on the emitter.
        assertEquals(Collections.singletonList(null), events);
        run(new PendingJob(count), 4);
        run(new DeferredRunner(count), 7);
        Scheduler scheduler = new Scheduler();
        scheduler.execute(count);
        scheduler.execute(count);
        run(scheduler, 15);
        // Type 4, type 7 and type 15 on a scheduler with two queued tasks together bring the
        // counter to 3.
        assertEquals(3, n[0]);
        Completer completer = new Completer();
        // A completer given a CompletionMarker finishes its future with a null result.
        new DispatchRunnable(completer, (CompletionMarker) null).run();
        assertTrue(completer.future().isDone());
        assertNull(completer.future().get());
        HandlerThread thread = new HandlerThread("q");
        thread.start();
        // getLooper blocks until the thread has prepared its looper, so type 10's quit cannot
        // arrive too early; the thread then ends.
        thread.getLooper();
        run(thread, 10);
        thread.join(10000);
        assertFalse(thread.isAlive());
        s_2 toggle = new s_2();
        toggle.enabled = true;
        // Type 17 sets enabled to false.
        run(toggle, 17);
        assertFalse(toggle.enabled);
        FlutterJNI jni = new FlutterJNI();
        run(new LoaderHolder(new EngineLoader(jni)), 21);
        assertTrue(jni.fontManagerPrefetched);
        Job job = JobKt.Job(null);
        // Type 22 with a null target must not throw; with a CancellableJob it cancels the job.
        run(null, 22);
        run(new CancellableJob(job), 22);
        assertTrue(job.isCancelled());
    }

    @Test
    public void oneShotClearsOnlyAfterRunningAndPendingRunStartsOnRequest() {
        OneShotRunnable failing = new OneShotRunnable(() -> { throw new IllegalStateException(); });
        assertThrows(IllegalStateException.class, () -> run(failing, 6));
        // A throwing action leaves pending set, so only a run that completes clears it.
        assertNotNull(failing.pending);
        OneShotRunnable once = new OneShotRunnable(count);
        run(once, 6);
        run(once, 6);
        // The successful first run clears the runnable, so the second run does nothing.
        assertEquals(1, n[0]);
        PendingRun[] p = new PendingRun[1];
        // The action bumps n and sets requested only when n was 1 before the bump. n is 1 here
        // because of the one-shot run above.
        p[0] = new PendingRun(Runnable::run, () -> p[0].requested = n[0]++ == 1);
        // Not requested, so nothing runs.
        run(p[0], 18);
        p[0].requested = true;
        p[0].running = true;
        // Requested but already running, so this call also does nothing and n stays 1.
        run(p[0], 18);
        assertEquals(1, n[0]);
        p[0].running = false;
        // Trace: n goes 1 to 2 and the action sets requested again, so a second pass runs, taking
        // n from 2 to 3 and clearing requested.
        run(p[0], 18);
        // the request made during the first run starts a second one after it
        assertEquals(3, n[0]);
        assertFalse(p[0].running || p[0].requested);
    }

    @Test
    public void processLifecycleStopsOnlyAfterPause() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.registry.setCurrentState(State.RESUMED);
        owner.pauseSent = owner.stopSent = false;
        owner.resumedCounter = 1;
        run(owner, 1);
        // With one resumed activity counted, nothing is dispatched.
        assertEquals(State.RESUMED, owner.registry.getCurrentState());
        assertFalse(owner.stopSent);
        owner.resumedCounter = 0;
        owner.startedCounter = 1;
        run(owner, 1);
        // No resumed activities gives a pause, to STARTED, but no stop yet.
        assertEquals(State.STARTED, owner.registry.getCurrentState());
        assertTrue(owner.pauseSent && !owner.stopSent);
        owner.startedCounter = 0;
        run(owner, 1);
        // With no started activities and the pause already sent, the stop follows, to CREATED.
        assertEquals(State.CREATED, owner.registry.getCurrentState());
        assertTrue(owner.stopSent);
    }

    @Test
    public void codecFlushesAtZeroAndStoresErrorBelow() {
        CodecCallback callback = new CodecCallback();
        callback.pendingFlushCount = 2;
        callback.queued.add("e");
        // Count 2 becomes 1; the queue is kept.
        run(callback, 2);
        assertEquals(1, callback.queued.size());
        // Count 1 becomes 0, which flushes the queue.
        run(callback, 2);
        assertTrue(callback.queued.isEmpty());
        assertNull(callback.internalException);
        callback.queued.add("e");
        // Below zero, an internal exception is stored and the queued item stays.
        run(callback, 2);
        assertNotNull(callback.internalException);
        assertEquals(1, callback.queued.size());
        callback.shutDown = true;
        run(callback, 2);
        // With shutDown set, the count ends at -1.
        assertEquals(-1, callback.pendingFlushCount);
    }

    @Test
    public void workerSendsDartTaskOnceAndFailsWithoutOne() {
        DartMessenger dart = new DartMessenger();
        List<Object> got = new ArrayList<>();
        dart.setDartHandler("dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask.bg",
                StandardCodec.INSTANCE, (m, sink) -> { got.add(m); sink.reply(List.of(true)); });
        Map<String, Object> in = new LinkedHashMap<>();
        in.put("dev.fluttercommunity.workmanager.DART_TASK", "task");
        in.put("k", 1);
        BackgroundWorker worker = new BackgroundWorker(in, new WorkmanagerFlutterApi(dart, "bg"));
        worker.h = new Object();
        Handler main = new Handler(Looper.getMainLooper());
        Completer timedOut = new Completer();
        worker.i = new BackgroundWorker.Timeout(main, new DispatchRunnable(timedOut, 8));
        worker.i.posted.set(true);
        main.postDelayed(worker.i.payload, 10);
        // Type 3 sends the Dart task name and the full input map once, and records the reply true
        // as the result.
        run(worker, 3);
        assertEquals(List.of(List.of("task", in)), got);
        assertEquals(Boolean.TRUE, worker.result);
        worker.h = new Object();
        run(worker, 3);
        // A second run with a fresh h sends nothing more.
        assertEquals(1, got.size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The timeout was posted for 10 ms, yet after idling a second it has not fired, so the run
        // cancelled it.
        assertFalse(timedOut.future().isDone());
        BackgroundWorker bare = new BackgroundWorker(Map.of("k", 1), new WorkmanagerFlutterApi(dart, ""));
        bare.h = new Object();
        // Without a DART_TASK entry the worker fails. The messenger's kept list stays empty.
        run(bare, 3);
        assertTrue(bare.result instanceof work.FailureResult);
        assertTrue(dart.kept.isEmpty());
    }

    @Test
    public void postedActionRunsOncePerPosting() {
        Handler main = new Handler(Looper.getMainLooper());
        // The holder keeps the handler and action, with an AtomicBoolean in third and a posting
        // Runnable in fourth.
        SwitchHolder holder = new SwitchHolder(main, () -> n[0]++);
        run(holder, 5);
        for (int posting = 0; posting < 2; posting++) {
            ((AtomicBoolean) holder.third).set(true);
            main.post((Runnable) holder.fourth);
            main.post((Runnable) holder.fourth);
            // Both posts share one flag; the first consumes it and the second does nothing, so
            // each round runs the action once.
            idleMainLooper();
        }
        assertEquals(2, n[0]);
    }

    @Test
    public void tokenRefreshSucceedsOrReportsFailure() {
        TokenSource source = new TokenSource();
        source.token = "tok";
        TokenRefresher refresher = new TokenRefresher(new TokenClient(source, Runnable::run), Runnable::run);
        run(refresher, 14);
        // A successful refresh stores the source's token in the client.
        assertEquals("tok", refresher.client.token);
        source.token = null;
        run(refresher, 14);
        // A null token makes the refresh fail, which is logged.
        assertTrue(logged("FirebaseMessaging", "Token refresh failed"));
    }

    @Test
    public void serialDrainRunsOnePerPassAndSurvivesAThrow() {
        ArrayDeque<Runnable> passes = new ArrayDeque<>();
        SerialExecutor serial = new SerialExecutor(passes::add);
        serial.queue.add(() -> { throw new IllegalStateException(); });
        serial.queue.add(count);
        // The first queued task throws, so count has not run yet.
        assertThrows(IllegalStateException.class, () -> run(serial, 16));
        assertEquals(0, n[0]);
        // One follow-up pass was still handed to the executor despite the throw.
        assertEquals(1, passes.size());
        passes.poll().run();
        assertEquals(1, n[0]);
        // That pass runs the remaining task and schedules nothing more, since the queue is empty.
        assertTrue(passes.isEmpty());
    }

    @Test
    public void waitEndsWhenJobDoneOrReportsError() throws Exception {
        JobWaiter done = new JobWaiter(CompletableFuture.completedFuture(1));
        Thread t = new Thread(new DispatchRunnable(done, 19));
        t.start();
        // The waiter runs on its own thread while the main looper is idled, for up to 400 rounds
        // of 25 ms.
        for (int i = 0; i < 400 && t.isAlive(); i++) {
            idleMainLooper();
            t.join(25);
        }
        assertFalse(t.isAlive());
        // A finished job is cleared without an error log.
        assertNull(done.job);
        assertFalse(logged("JobWaiter", "Waiting for the job failed"));
        // an interrupted wait takes the error path without the ten-minute timeout
        JobWaiter stuck = new JobWaiter(new CompletableFuture<>());
        t = new Thread(new DispatchRunnable(stuck, 19));
        t.start();
        t.interrupt();
        t.join(10000);
        idleMainLooper();
        assertNull(stuck.job);
        assertTrue(logged("JobWaiter", "Waiting for the job failed"));
    }

    @Test
    public void refreshLaunchedOnlyWhenIdleWithObservers() {
        RefreshTracker tracker = new RefreshTracker(new RefreshTracker.Database(GlobalScope.INSTANCE), Dispatchers.getUnconfined());
        run(tracker, 20);
        // With no observers, no refresh is started and the flag stays false.
        assertFalse(tracker.refreshing.get());
        tracker.observers.add(count);
        tracker.refreshing.set(true);
        run(tracker, 20);
        // A refresh already in progress makes this run skip the observers.
        assertEquals(0, n[0]);
        tracker.refreshing.set(false);
        run(tracker, 20);
        run(tracker, 20);
        // Each idle run with an observer starts a refresh that calls the observer once and resets
        // the flag, so two runs give 2.
        assertEquals(2, n[0]);
        assertFalse(tracker.refreshing.get());
    }

    @Test
    public void selectorGetsLaunchErrorAndReceiverIsUnregistered() {
        List<Exception> errors = new ArrayList<>();
        run(new SelectorSession(errors::add), 25);
        // Type 25 passes the launch error to the session's callback.
        assertTrue(errors.get(0).getMessage().startsWith("Failed to launch the selector UI."));
        Context context = RuntimeEnvironment.getApplication();
        ReceiverRegistration registration = new ReceiverRegistration(context, new StateReceiver(i -> n[0]++), new IntentFilter("s"));
        context.sendBroadcast(new Intent("s").setPackage(context.getPackageName()));
        idleMainLooper();
        run(registration, 29);
        context.sendBroadcast(new Intent("s").setPackage(context.getPackageName()));
        idleMainLooper();
        // Only the broadcast sent before type 29 is counted, so the receiver was unregistered.
        assertEquals(1, n[0]);
    }
}
