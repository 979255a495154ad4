/*
 * Connects event-stream subscriptions to five kinds of source, chosen by the integer type set at
 * construction: a document-store snapshot listener (0), a streaming callable function (1), a
 * buffer of events (2), auth state changes (3) and ID token changes (any other value). onListen
 * creates the source-side registration and stores it in holder or state. onCancel reads that same
 * field back to undo it, so cancelling does real work only after onListen has run on the same
 * instance. holder and state are untyped and mean different things for each type, which is why
 * every branch casts them.
 */
package app.tasks

import android.net.Uri

import app.CallableOptions

import authlisteners.AuthStateHandler
import authlisteners.IdTokenHandler

import functions.CallOptions
import callable.ErrorCode
import functions.FunctionsClient
import callable.FunctionsError
import callable.StreamingCall

import channel.EventEmitter
import channel.StreamListener

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import core.AsyncEventListener
import core.FirestoreClient

import emulator.EmulatorHost

import entries.ListenerEntry

import functions.FunctionStreamListener

import java.net.URL
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import runners.ListenerTask

import support.ListenerRemoval
import support.RunnableEventListener

import app.sync.SwitchHolder

import tasks.PostedTask

import util.AsyncQueue
import util.ExecutorUtil

/**
 * Stream listener whose behaviour on listen and cancel is chosen by [type].
 */
class DispatchCallback : StreamListener {
    /**
     * For type 0 this must already hold the FirebaseFirestore before onListen is called. For the
     * other types onListen fills it with the listener, sink or auth handler that onCancel later
     * releases.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Picks the branch in both onListen and onCancel. It is set once in a constructor and never
     * reassigned.
     */
    @JvmField
    val type: Int

    /**
     * For type 0 this holds the registration made by onListen. For type 2 it holds the events
     * buffered before a sink exists. For types 1, 3 and above it holds the client or auth instance
     * the branch works on.
     */
    @JvmField
    var state: Any? = null

    /**
     * Only type 2 gets an initial state here, an empty buffer. For type 0, state stays null until
     * onListen stores the registration.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> state = ArrayList<Any?>()
            else -> {}
        }
    }

    /**
     * Lets a branch receive its client up front: the functions client for type 1, or the auth
     * instance for type 3 and above.
     */
    constructor(state: Any?, type: Int) {
        this.type = type
        this.state = state
    }

    override fun onCancel(arguments: Any?) {
        when (type) {
            0 -> {
                // The registration is null if listening never happened or cancel already ran, so a
                // repeated cancel does nothing. Clearing state means remove runs at most once per
                // registration.
                val registration = state as ListenerRemoval?
                if (registration != null) {
                    registration.remove()
                    state = null
                }
            }
            1 -> {
                // holder must be the listener that onListen set. If its subscription is null,
                // nothing is cancelled.
                val listener = holder as FunctionStreamListener
                val subscription = listener.subscription
                if (subscription != null) {
                    val call = subscription.call as StreamingCall
                    val owner = subscription.listener as FunctionStreamListener
                    // Locking on the call keeps the error reports and the edits to its listener
                    // list in one block against other code that synchronises on the same call.
                    synchronized(call) {
                        call.notifyError(FunctionsError("Stream was canceled", ErrorCode.CANCELLED, null))
                        // Removing through the iterator allows entries to be dropped mid-loop
                        // without a ConcurrentModificationException. Every entry belonging to the
                        // owner is removed, not just the first.
                        val iterator = call.listeners.iterator()
                        while (iterator.hasNext()) {
                            if ((iterator.next() as ListenerEntry).listener == owner) {
                                iterator.remove()
                            }
                        }
                        // Only when no listeners remain is d() called on the underlying call and
                        // the cancellation reported again. While other subscribers remain, the
                        // call is left running.
                        if (call.listeners.isEmpty()) {
                            val realCall = call.call
                            realCall?.d()
                            call.notifyError(FunctionsError("Stream was canceled", ErrorCode.CANCELLED, null))
                        }
                    }
                }
            }
            // Only the sink reference is dropped. The buffer list in state stays, already emptied
            // by the onListen that drained it.
            2 -> holder = null
            3 -> {
                // The handler is null if onListen never ran or cancel already ran. Removing it
                // from c, the collection onListen added it to, and clearing holder makes repeated
                // cancels harmless.
                val authStateHandler = holder as AuthStateHandler?
                if (authStateHandler != null) {
                    (state as FirebaseAuth).c.remove(authStateHandler)
                    holder = null
                }
            }
            else -> {
                // Mirror of type 3 for ID token handlers, which live in b instead of c.
                val idTokenHandler = holder as IdTokenHandler?
                if (idTokenHandler != null) {
                    (state as FirebaseAuth).b.remove(idTokenHandler)
                    holder = null
                }
            }
        }
    }

    override fun onListen(arguments: Any?, sink: EventEmitter) {
        when (type) {
            0 -> {
                // Each snapshot event is forwarded to the sink by a type-0 DispatchRunnable, which
                // calls success(null).
                val onEvent = DispatchRunnable(sink, 0)
                val firestore = holder as FirebaseFirestore
                val executor = ExecutorUtil.DEFAULT_EXECUTOR
                val eventListener = RunnableEventListener(onEvent)
                // The event listener is wrapped together with the default executor, which the
                // wrapper receives for dispatching events.
                val asyncListener = AsyncEventListener(executor, eventListener)
                val provider = firestore.k
                // ensureReady, the termination check, the enqueue and the creation of the removal
                // handle all happen under one lock on the provider. This ties the handle to the
                // same client the listener was queued on.
                val registration = synchronized(provider) {
                    provider.ensureReady()
                    val client = provider.delegate as FirestoreClient
                    client.verifyNotTerminated()
                    (client.asyncQueue as AsyncQueue).enqueueAndForget(PostedTask(14, client, asyncListener))
                    ListenerRemoval(asyncListener, client)
                }
                state = registration
            }
            1 -> {
                val map = arguments as Map<*, *>
                val functions = state as FunctionsClient
                try {
                    val functionName = map["functionName"] as String?
                    val functionUri = map["functionUri"] as String?
                    val origin = map["origin"] as String?
                    val timeout = map["timeout"] as Int?
                    val parameters = map["parameters"]
                    val limitedUseToken = map["limitedUseAppCheckToken"]
                    // The limited-use flag is required. A missing key throws here, and the catch
                    // reports it on the sink.
                    Objects.requireNonNull(limitedUseToken)
                    val limitedUse = limitedUseToken as Boolean
                    // A given origin redirects the client to an emulator at the origin's host and
                    // port. An origin without a host makes !! throw, and Uri reports the port as
                    // -1 when the origin names none.
                    if (origin != null) {
                        val uri = Uri.parse(origin)
                        val host = uri.host!!
                        val port = uri.port
                        functions.emulator = EmulatorHost(host, port)
                    }
                    val options = CallableOptions(limitedUse)
                    val call: StreamingCall
                    val callable: SwitchHolder
                    // functionName wins when both are present. functionUri is used only without a
                    // name, and a malformed URI throws MalformedURLException into the catch.
                    if (functionName != null) {
                        callable = SwitchHolder(functions, functionName, CallOptions(options))
                        call = callable.openCall(parameters)
                    } else {
                        if (functionUri == null) {
                            throw IllegalArgumentException("Either functionName or functionUri must be set")
                        }
                        val url = URL(functionUri)
                        callable = SwitchHolder(functions, url, CallOptions(options))
                        call = callable.openCall(parameters)
                    }
                    // The timeout is written into the CallOptions held in the callable's fourth
                    // field after openCall has run. For example, 5000 becomes 5000 milliseconds.
                    if (timeout != null) {
                        val millis = timeout.toLong()
                        val unit = TimeUnit.MILLISECONDS
                        val callOptions = callable.fourth as CallOptions
                        callOptions.timeout = millis
                        callOptions.timeUnit = unit
                    }
                    // holder is set before subscribe, so onCancel can find the listener even if
                    // events begin arriving at once.
                    val listener = FunctionStreamListener(sink)
                    holder = listener
                    call.subscribe(listener)
                } catch (e: Exception) {
                    // Any failure while parsing arguments or opening the call reaches the sink as
                    // an error with code firebase_functions instead of propagating.
                    sink.error("firebase_functions", e.message, null)
                }
            }
            // Events buffered while no sink was attached are replayed in order. The buffer is then
            // cleared and the sink kept in holder. For example, two queued maps give two success
            // calls before holder is set.
            2 -> {
                val pending = state as ArrayList<*>
                for (event in pending) {
                    sink.success(event as Map<*, *>)
                }
                pending.clear()
                holder = sink
            }
            3 -> {
                val authState = HashMap<String, Any?>()
                val auth = state as FirebaseAuth
                val app = auth.a
                // Throws before anything is registered if the app was deleted. The app name goes
                // into the map shared with the handler.
                app.checkNotDeleted()
                authState["appName"] = app.name
                val valid = AtomicBoolean(true)
                val authStateHandler = AuthStateHandler(valid, authState, sink)
                holder = authStateHandler
                // The handler joins c before the task is run on z. The same instance stays in
                // holder so onCancel can remove it.
                auth.c.add(authStateHandler)
                auth.z.execute(ListenerTask(auth, authStateHandler, 29, false))
            }
            else -> {
                // Same setup as type 3, except that the handler goes into b and the task is built
                // with 28 rather than 29.
                val authState = HashMap<String, Any?>()
                val auth = state as FirebaseAuth
                val app = auth.a
                app.checkNotDeleted()
                authState["appName"] = app.name
                val valid = AtomicBoolean(true)
                val idTokenHandler = IdTokenHandler(valid, authState, sink)
                holder = idTokenHandler
                auth.b.add(idTokenHandler)
                auth.z.execute(ListenerTask(auth, idTokenHandler, 28, false))
            }
        }
    }
}
