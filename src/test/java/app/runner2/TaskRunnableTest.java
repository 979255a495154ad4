/*
 * Tests TaskRunnable, whose last constructor argument picks a behaviour. Mode 1 runs a traced
 * Block, stores a success or failure state in a holder and then completes a Completer. Modes 2 and
 * 3 forward WebView login and HTTP-auth callbacks to Dart. Mode 4 ties a TaskFuture to an input
 * future. The mode-less constructor initialises a named Firebase app, and mode 6 reads a document
 * inside a transaction. Modes 5 and 6 are run on a separate thread with offMain.
 */
package app.runner2;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.*;
import androidx.lifecycle.d0_2;
import backend.DocumentBackend;
import com.google.android.gms.internal.firebase_auth_api.i;
import com.google.android.gms.tasks.*;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.*;
import core.Transaction;
import functions.Block;
import futures.Completer;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.nio.ByteBuffer;
import java.util.*;
import messages.*;
import messaging.Messenger;
import model.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTrace;
import remote.Datastore;
import store.*;
import transaction.*;
import webview.*;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Waits at most 20 seconds and does not check that the thread ended, so a hung runnable shows
     * up as an incomplete result in the later assertions.
     */
    static void offMain(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        t.join(20000);
    }

    @Test
    public void mode1TracesBlockAndHandsStateToHolderThenCompleter() throws Exception {
        Object[] seen = new Object[2];
        d0_2 holder = new d0_2(), failed = new d0_2();
        Completer done = new Completer(), failing = new Completer();
        // Runnable::run fires the listener at completion, so seen[0] records what the holder held
        // then, proving the holder is filled before the completer finishes.
        done.future().addListener(() -> seen[0] = holder.f, Runnable::run);
        // With tracing on, the block can see the section name "op" that the runnable opened around
        // it.
        ShadowTrace.setEnabled(true);
        new TaskRunnable(null, "op", (Block) () -> seen[1] = ShadowTrace.getCurrentSections().peek(), holder, done, 1).run();
        Exception no = new Exception("no");
        // A throwing block must store a FailureState with that same throwable and fail the
        // completer with it.
        new TaskRunnable(null, "op", (Block) () -> { throw no; }, failed, failing, 1).run();
        // Runs anything queued on the main looper before the assertions read the results.
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("op", OperationRunner.SUCCESS, OperationRunner.SUCCESS, OperationRunner.SUCCESS),
                asList(seen[1], seen[0], holder.e, done.future().get()));
        assertSame(no, ((FailureState) failed.e).throwable);
        // Future.get wraps the failure, so the original exception is its cause.
        assertSame(no, assertThrows(Exception.class, failing.future()::get).getCause());
    }

    @Test
    public void modes2And3SendOneMessageOnlyForAHeldClient() {
        var messenger = new DartMessenger();
        var manager = new InstanceManager(new InstanceManagerApi(messenger));
        var registrar = new i(messenger, manager);
        var held = new WebViewClientImpl(new WebViewClientApi(registrar));
        // Only held is registered with the instance manager; the other client is not.
        manager.addHostCreatedInstance(held);
        var view = new WebView(getApplication());
        var auth = new HttpAuthHandler();
        // The unregistered client goes first, and the expected list holds only held's two
        // messages, so a client missing from the manager sends nothing.
        for (var client : asList(new WebViewClientImpl(new WebViewClientApi(registrar)), held)) {
            client.onReceivedLoginRequest(view, "realm", null, "args");
            client.onReceivedHttpAuthRequest(view, auth, "host", "realm");
        }
        List<Object> sent = new ArrayList<>();
        for (Object[] message : messenger.kept) {
            sent.addAll(asList(message[0], registrar.d().decodeMessage((ByteBuffer) message[1])));
            ((Messenger.BinaryReply) message[2]).reply(registrar.d().encodeMessage(asList("c", "m", null)));
        }
        String p = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceived";
        assertEquals(asList(p + "LoginRequest", asList(held, view, "realm", null, "args"),
                p + "HttpAuthRequest", asList(held, view, auth, "host", "realm")), sent);
    }

    @Test
    public void mode4FollowsInputOnceDoneAndCancelsTaskOnce() throws Exception {
        // Only done is run, so it is the only finished task; pending and later stay unrun.
        TaskFuture done = new TaskFuture(() -> "ran"), pending = new TaskFuture(() -> "x"), later = new TaskFuture(() -> "y");
        done.run();
        SettableResultFuture out = new SettableResultFuture(), unset = new SettableResultFuture();
        SettableFuture<Object> in = SettableFuture.create(), input = SettableFuture.create();
        var executor = new SequencedTaskExecutor();
        new TaskRunnable(done, out, in, input, executor, 4).run();
        new TaskRunnable(pending, unset, in, input, executor, 4).run();
        assertFalse(pending.isDone());
        // out takes the input's value once it is set, even though it was set after the runnable
        // ran.
        in.set("v");
        assertEquals("v", out.get());
        // After the input is cancelled, the first run cancels pending and records CANCELLED in the
        // executor. The second run leaves later and unset untouched, so cancelling happens once.
        input.cancel(false);
        new TaskRunnable(pending, unset, in, input, executor, 4).run();
        new TaskRunnable(later, unset, in, input, executor, 4).run();
        assertTrue(pending.isCancelled());
        assertEquals(RunState.CANCELLED, executor.get());
        assertFalse(later.isDone() || unset.isDone());
    }

    /**
     * Builds options whose auth domain is "auth." plus the app name, adds one plugin constant,
     * runs the init runnable off the main thread and returns its task.
     */
    static Task<Object> init(Context context, String apiKey, String appId, String name) throws InterruptedException {
        var options = new OptionsMessage();
        options.apiKey = apiKey;
        options.appId = appId;
        options.authDomain = "auth." + name;
        var callback = new InitCallback();
        callback.pluginConstants.put("plugin", "k");
        var result = new TaskCompletionSource<Object>();
        offMain(new TaskRunnable(context, options, name, result, callback));
        return result.getTask();
    }

    @Test
    public void mode5ChecksOptionsThenRegistersTheNamedApp() throws Exception {
        Context c = getApplication();
        // The checks run in order: an empty API key is rejected, then a null app ID, then a null
        // context.
        assertEquals("ApiKey must be set.", init(c, "", "id", "a").getException().getMessage());
        assertEquals("ApplicationId must be set.", init(c, "key", null, "a").getException().getMessage());
        assertEquals("FlutterFirebaseCorePlugin is not attached to an engine", init(null, "key", "id", "a").getException().getMessage());
        var answer = (Map) init(c, "key", "id", "runner2").getResult();
        var options = (Map) answer.get("options");
        assertEquals(asList("runner2", "key", "id", singletonMap("plugin", "k"), "auth.runner2"), asList(answer.get("name"),
                options.get("apiKey"), options.get("appId"), answer.get("pluginConstants"), FlutterFirebasePlugin.customAuthDomain.get("runner2")));
        // A second init with an already registered name fails with IllegalStateException.
        assertTrue(init(c, "key", "id", "runner2").getException() instanceof IllegalStateException);
    }

    @Test
    public void defaultModeAnswersTheSnapshotReadInTheTransaction() throws Exception {
        var backend = new DocumentBackend();
        var key = new DocumentKey(ResourcePath.fromString("rooms/r1"));
        // Stores rooms/r1 as a found document (type 2) holding n=1.
        backend.commit(emptyMap(), singletonMap(key, new MutableDocument(key, 2, SnapshotVersion.NONE, new ObjectValue(singletonMap("n", 1L)))));
        var api = new TransactionApi();
        api.handlers.put("t", new TransactionHandler(new Transaction(new Datastore(backend))));
        // This handler has no transaction, so reading through it fails with a
        // NullPointerException, reported by its simple class name.
        api.handlers.put("npe", new TransactionHandler(null));
        List<Object> replies = new ArrayList<>();
        // "u1" has no handler, so its reply carries the "No transaction handler" message as its
        // second element.
        for (String id : new String[] {"t", "u1", "npe"}) {
            offMain(new TaskRunnable(api, new AppMessage("app"), "rooms/r1", id, new TransactionResult.ToSink(replies::add), 6));
        }
        Map<String, Object> found = new HashMap<>();
        found.put("path", "rooms/r1");
        found.put("data", singletonMap("n", 1L));
        // A successful read replies with a list holding one map of the document's path and data.
        assertEquals(asList(found), replies.get(0));
        assertEquals("java.lang.Exception: Transaction.getDocument(): No transaction handler exists for ID: u1", ((List) replies.get(1)).get(1));
        assertEquals("NullPointerException", ((List) replies.get(2)).get(0));
    }
}
