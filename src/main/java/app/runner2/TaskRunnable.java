/*
 * Stores the arguments of one deferred job in five untyped payload slots. When run, it casts them
 * back and performs the job that mode selects. Mode 0 waits for an auth task and then calls a
 * verifier. Mode 1 runs a traced block and reports its outcome. Modes 2 and 3 forward WebView
 * login and HTTP-auth callbacks over a Flutter message channel. Mode 4 links a task future to an
 * output future, mode 5 builds and initializes a Firebase app, and any other mode reads a document
 * through a transaction handler. The slots are positional per mode, so a caller must put each
 * argument where that mode's cast expects it, or run throws ClassCastException.
 */
package app.runner2;

import account.AuthInstance;

import android.content.Context;
import android.os.Looper;
import android.os.Trace;
import android.support.v4.media.session.b_2;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import appcore.AppInstance;
import appcore.AppOptions;

import channel.MessageChannel;

import com.google.android.gms.internal.firebase_auth_api.z1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;

import common.Checks;

import concurrent.RunState;
import concurrent.SequencedTaskExecutor;
import concurrent.SettableResultFuture;
import concurrent.TaskFuture;

import convert.SnapshotConverter;

import functions.Block;

import futures.Completer;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.concurrent.ExecutionException;

import messages.InitCallback;
import messages.OptionsMessage;

import messaging.Messenger;

import startup.AppInitTask;

import store.DocumentRef;
import store.ResultHolder;
import store.ServerTimestampMode;
import store.TransactionHandler;

import trace.TraceUtils;

import transaction.AppMessage;
import transaction.TransactionApi;
import transaction.TransactionResult;

import util.ListUtils;

import verification.AuthRequest;

import webview.InstanceManager;
import webview.Logger;
import webview.ReplyHandler;
import webview.TransferError;
import webview.WebViewClientApi;
import webview.WebViewClientImpl;

import work.FailureState;
import work.OperationRunner;
import work.OperationState;

// Deferred task whose work is chosen by mode; the payloads hold that task's arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 each have a dedicated case, and every other value,
     * negative ones included, reaches the transaction-read case.
     */
    public final int mode;
    /**
     * Every case casts all five slots, so each slot's type must match the cast in the chosen
     * mode's case.
     */
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;
    public final Object payload4;
    public final Object payload5;

    // Initializes a Firebase app from the given options (mode 5).
    public TaskRunnable(
            Context context,
            OptionsMessage options,
            String name,
            TaskCompletionSource result,
            InitCallback callback)
    {
        // Options go in slot 1, the result source in slot 2, the context in slot 3, the name in
        // slot 4 and the callback in slot 5, matching the casts of case 5 in run.
        this.mode = 5;
        this.payload3 = context;
        this.payload1 = options;
        this.payload4 = name;
        this.payload2 = result;
        this.payload5 = callback;
    }

    /**
     * Payloads come in slot order with mode last; nothing is checked here, so a wrong type only
     * surfaces as a ClassCastException when run reaches its case.
     */
    public TaskRunnable(
            Object payload1,
            Object payload2,
            Object payload3,
            Object payload4,
            Object payload5,
            int mode)
    {
        this.mode = mode;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.payload3 = payload3;
        this.payload4 = payload4;
        this.payload5 = payload5;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object payload5 = this.payload5;
        Object payload3 = this.payload3;
        Object payload1 = this.payload1;
        Object payload4 = this.payload4;
        Object payload2 = this.payload2;
        // Each case ends with return, so no case falls through into the next.
        switch (mode) {
            case 0: {
                AuthVerifier verifier = (AuthVerifier) payload1;
                TaskCompletionSource taskCompletionSource =
                        (TaskCompletionSource) payload2;
                Context context = (Context) payload3;
                z1_2 credential = (z1_2) payload4;
                AuthRequest request = (AuthRequest) payload5;
                try {
                    // Blocks this thread until the auth task completes, so the job must run off
                    // the main thread, where Tasks.await refuses to block; the task result must be
                    // an AuthInstance or the cast throws outside the catch.
                    Object appVerification = Tasks.await(taskCompletionSource.getTask());
                    verifier.verify(context, (AuthInstance) appVerification, credential, request);
                } catch (InterruptedException | ExecutionException e) {
                    // An interrupted wait or a failed task is only logged; the verifier is then
                    // not called.
                    Logger.log(e);
                }
            }
            return;
            case 1: {
                String name = (String)payload2;
                Block block = (Block)payload3;
                androidx.lifecycle.a0_2 lazyDeferred = (androidx.lifecycle.d0_2)payload4;
                Completer completer = (Completer)payload5;

                // The flag is read once so that beginSection and endSection stay paired even if
                // tracing is toggled while the block runs.
                boolean traceEnabled = TraceUtils.isEnabled();
                try {
                    if(traceEnabled) {
                        Trace.beginSection(TraceUtils.sectionLabel(name));
                    }
                    // Catching Throwable turns any failure of the block, errors included, into a
                    // FailureState and an exceptional completer instead of escaping run, while the
                    // finally still closes the trace section.
                    try {
                        block.invoke();
                        OperationState success = OperationRunner.SUCCESS;
                        lazyDeferred.h(success);
                        completer.set(success);
                    } catch (Throwable e) {
                        lazyDeferred.h(new FailureState(e));
                        completer.setException(e);
                    }
                } finally {
                    if(traceEnabled) {
                        Trace.endSection();
                    }
                }
            }
            return;
            case 2: {
                WebViewClientImpl client = (WebViewClientImpl)payload1;
                WebView webView = (WebView)payload2;
                String requestUrl = (String)payload3;
                String navigationType = (String)payload4;
                String err = (String)payload5;

                ResultHolder resultHolder = new ResultHolder(28);
                WebViewClientApi api = client.api;
                // These getClass calls act as null checks: a null api, view, URL or error string
                // throws NullPointerException before anything is sent, while navigationType is not
                // checked and may be null.
                api.getClass();

                webView.getClass();
                requestUrl.getClass();
                err.getClass();
                com.google.android.gms.internal.firebase_auth_api.i registrar = api.registrar;
                registrar.getClass();
                InstanceManager instanceManager = (InstanceManager)registrar.f;
                // Only a client already registered in the instance manager is forwarded; otherwise
                // no message goes out on the channel.
                if(instanceManager.containsInstance(client)) {
                    new MessageChannel(
                            (Messenger)registrar.e,
                            "dev.flutter.pigeon.webview_flutter_android." +
                                    "WebViewClient.onReceivedLoginRequest",
                            registrar.d(),
                            null
                    ).send(ListUtils.listOf(client, webView, requestUrl, navigationType, err),
                            new ReplyHandler(resultHolder, 20));
                } else {
                    new TransferError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedLoginRequest` failed " +
                                    "because native instance was not in the instance manager.", "");
                }
            }
            return;
            case 3: {
                WebViewClientImpl client = (WebViewClientImpl)payload1;
                WebView webView = (WebView)payload2;
                HttpAuthHandler handler = (HttpAuthHandler)payload3;
                String host = (String)payload4;
                String realm = (String)payload5;

                ResultHolder resultHolder = new ResultHolder(28);
                WebViewClientApi api = client.api;
                api.getClass();

                // Unlike the login case, every argument after the client is null-checked here,
                // host and realm included.
                webView.getClass();
                handler.getClass();
                host.getClass();
                realm.getClass();
                com.google.android.gms.internal.firebase_auth_api.i registrar = api.registrar;
                registrar.getClass();
                InstanceManager instanceManager = (InstanceManager)registrar.f;
                // As with the login request, an unregistered client means no message is sent.
                if(instanceManager.containsInstance(client)) {
                    new MessageChannel(
                            (Messenger)registrar.e,
                            "dev.flutter.pigeon.webview_flutter_android." +
                                    "WebViewClient.onReceivedHttpAuthRequest", registrar.d(),
                            null
                    ).send(ListUtils.listOf(client, webView, handler, host, realm),
                            new ReplyHandler(resultHolder, 27));
                } else {
                    new TransferError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed " +
                                    "because native instance was not in the instance manager.", "");
                }
            }
            return;
            case 4: {
                TaskFuture taskFuture = (TaskFuture)payload1;
                SettableResultFuture outputFuture = (SettableResultFuture)payload2;
                ListenableFuture resultFuture = (ListenableFuture)payload3;
                ListenableFuture inputFuture = (ListenableFuture)payload4;
                SequencedTaskExecutor taskExecutor = (SequencedTaskExecutor)payload5;

                // A finished task future makes the output future follow resultFuture; if the task
                // is unfinished and the input was not cancelled, nothing happens.
                if(taskFuture.isDone()) {
                    outputFuture.setFuture(resultFuture);
                } else if(inputFuture.isCancelled()) {
                    // The compare-and-set lets cancellation take effect only while the executor is
                    // still NOT_RUN; once it has left that state the task is left alone, and
                    // cancel(false) never interrupts a running thread.
                    if(taskExecutor.compareAndSet(
                            RunState.NOT_RUN, RunState.CANCELLED)) {
                        taskFuture.cancel(false);
                    }
                }
            }
            return;
            case 5: {
                Context context = (Context)payload3;
                OptionsMessage options = (OptionsMessage)payload1;
                String name = (String)payload4;
                TaskCompletionSource result = (TaskCompletionSource)payload2;
                InitCallback callback = (InitCallback)payload5;

                try {
                    // A null context becomes an IllegalStateException that the outer catch
                    // delivers to result instead of throwing.
                    if (context == null) {
                        throw new
                                IllegalStateException("FlutterFirebaseCorePlugin "
                                + "is not attached to an engine");
                    }

                    String apiKey = options.apiKey;
                    // Only the API key and app ID are required; the other options may be null and
                    // pass through unchanged, with null in the seventh AppOptions argument.
                    Checks.checkNotEmpty(apiKey, "ApiKey must be set.");

                    String appId = options.appId;
                    Checks.checkNotEmpty(appId, "ApplicationId must be set.");
                    String databaseUrl = options.databaseUrl;
                    String senderId = options.senderId;
                    String projectId = options.projectId;
                    String storageBucket = options.storageBucket;
                    String trackingId = options.trackingId;
                    AppOptions appOptions = new AppOptions(appId, apiKey, databaseUrl, trackingId,
                            senderId, storageBucket, null, projectId);

                    // Looper.prepare() throws when this thread already has a Looper;
                    // that case is ignored.
                    try {
                        Looper.prepare();
                    } catch (Exception ignored) {
                    }

                    String customAuthDomain = options.authDomain;
                    if (customAuthDomain != null) {
                        // The auth domain is stored per app name in a shared static map before the
                        // app is initialized; an app without one leaves any earlier entry for that
                        // name untouched.
                        FlutterFirebasePlugin.customAuthDomain.put(name, customAuthDomain);
                    }


                    AppInstance app = AppInstance.initialize(context, name, appOptions);

                    // Null check on the callback before the init task is queued.
                    callback.getClass();

                    final TaskCompletionSource taskCompletionSource =
                            new TaskCompletionSource<>();

                    // Initialization continues on the shared cached thread pool while this thread
                    // blocks on the inner task. If that task fails, Tasks.await throws
                    // ExecutionException, which the outer catch passes to result.
                    FlutterFirebasePlugin.cachedThreadPool.execute(
                            new AppInitTask(app, taskCompletionSource, callback));

                    final Task task = taskCompletionSource.getTask();
                    Object appResult = Tasks.await(task);
                    result.setResult(appResult);
                } catch (Exception e) {
                    result.setException(e);
                }
            }
            return;
            default: {
                TransactionApi transactionApi = (TransactionApi)payload1;
                AppMessage appMessage = (AppMessage)payload2;
                String documentPath = (String)payload3;
                String transactionId = (String)payload4;
                TransactionResult result = (TransactionResult)payload5;

                try {
                    DocumentRef documentRef = TransactionApi.instanceFor(appMessage).document(documentPath);
                    // Handlers are looked up by transaction ID; an unknown ID is reported through
                    // result.error rather than thrown.
                    TransactionHandler handler = transactionApi.handlers.get(transactionId);
                    if(handler == null) {
                        result.error(new Exception(
                                "Transaction.getDocument(): " +
                                        "No transaction handler exists for ID: " + transactionId));
                    } else {
                        // The snapshot for this reference is converted with
                        // ServerTimestampMode.NONE before being passed to success.
                        result.success(SnapshotConverter.convert(handler.get(documentRef), ServerTimestampMode.NONE));
                    }
                } catch (Exception e) {
                    // Exceptions go to b_2.d0 unchanged, and any other Throwable is first wrapped
                    // in an Exception so the same path can carry it.
                    b_2.d0(result, e);
                } catch (Throwable e) {
                    b_2.d0(result, new Exception(e));
                }
            }
        }
    }
}
