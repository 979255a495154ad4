/*
 * Bundles many unrelated small jobs into one Runnable. The constructor's type picks a branch of
 * run, and target is cast to whatever that branch needs, so a mismatched type and target pair
 * fails with ClassCastException only when run. Some branches repeat by enqueuing or executing a
 * new DispatchRunnable with the same target and type: the index backfill, garbage collection and
 * serial drain. Others forward lifecycle events, send platform-channel messages, start
 * transactions, migrate local data, release web-view instances or raise fatal errors. Each branch
 * relies only on fields of its own target.
 */
package app.tasks

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import callbacks.WorkerResultCallback

import channel.ChannelCodec
import channel.EventEmitter

import channel.MessageChannel

import codec.CodecCallback

import collections.ListBuilder
import collections.MapSizes

import com.google.android.gms.common.api.internal.j0_2
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.internal.firebase_auth_api.h6_2
import com.google.android.gms.tasks.Task

import core.GarbageCollector
import core.Transaction
import core.TransactionRunner

import coroutines.CancellableJob
import coroutines.Coroutines

import credentials.SelectorLaunchException

import dev.fluttercommunity.workmanager.BackgroundWorker

import futures.CompletionMarker
import futures.ResultSetter

import helpers.Helpers

import io.flutter.embedding.engine.FlutterJNI
import io.flutter.plugin.platform.a0_2
import io.flutter.plugin.platform.s_2

import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

import jobs.PendingJob

import listing.Lists

import loader.EngineLoader

import local.CollectionResults
import local.FlagRowHandler
import local.IndexBackfiller
import local.SqlitePersistence

import messaging.TokenRefresher

import migration.OverlayMigration

import mutation.MutationBatch

import pending.PendingRun

import pigeon.WorkmanagerFlutterApi

import platform.LoaderHolder
import platform.ReceiverRegistration

import refresh.RefreshBlock
import refresh.RefreshTracker

import remote.AbstractStream
import remote.Datastore
import remote.RemoteStore
import remote.StreamState
import remote.StreamTask

import scheduling.Scheduler

import selector.SelectorSession

import serial.SerialExecutor

import store.Persistence
import store.StateReceiver

import support.Action
import support.SwitchCallback
import support.SwitchFunction
import support.TaskFunction

import app.sync.SwitchHolder

import tasks.PostedTask
import tasks.TaskHolder

import timers.DelayedTask

import ui.DeferredRunner
import ui.OneShotRunnable

import users.User

import util.AsyncQueue
import util.TimerId

import waiting.JobWaiter

import webview.InstanceManager
import webview.InstanceManagerApi
import webview.RemoveReply
import webview.ReplyHandler
import webview.WeakInstanceRef

import work.FailureResult

/**
 * Runnable that performs one of several small tasks on [target], chosen by [type].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Every runnable built here has type 8, so run completes the setter with null.
     */
    constructor(target: ResultSetter, marker: CompletionMarker?) : this(target, 8)

    override fun run() {
        when (type) {
            // Type 0 is the snapshot callback used by DispatchCallback. Each event is reported to
            // the sink with a null payload.
            0 -> (target as EventEmitter).success(null)
            1 -> {
                // Type 1 sends ON_PAUSE only when no activity is resumed. It sends ON_STOP only
                // when none is started and a pause was already sent, so STOP never comes before
                // PAUSE. For example, resumedCounter 0 with startedCounter 1 sends just ON_PAUSE.
                val owner = target as ProcessLifecycleOwner
                val registry = owner.registry
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            2 -> {
                val callback = target as CodecCallback
                // Type 2 counts down pending flushes under the lock and does nothing after
                // shutdown. flushInternal runs only when the count reaches exactly zero, while
                // dropping below zero records an IllegalStateException instead. For example, a
                // count of 2 needs two runs before the flush happens.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        callback.pendingFlushCount -= 1L
                        val remaining = callback.pendingFlushCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // Re-entering a monitor the thread already holds is allowed, so
                                // this nested lock on the same object cannot deadlock.
                                synchronized(callback.lock) {
                                    callback.internalException = error
                                }
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }
            3 -> {
                val worker = target as BackgroundWorker
                // Type 3 proceeds only if c holds -256, h is set, and j flips from false to true.
                // The compareAndSet means the task is dispatched at most once per worker.
                if (worker.c.get() == -256 && worker.h != null && worker.j.compareAndSet(false, true)) {
                    val timeout = worker.i
                    // The pending timeout callback is removed only if it was still marked posted.
                    // The atomic switch to false clears that mark.
                    if (timeout != null && (timeout.posted as AtomicBoolean).compareAndSet(true, false)) {
                        (timeout.handler as Handler).removeCallbacks(timeout.payload as DispatchRunnable)
                    }
                    // The input data is copied twice into insertion-ordered maps, with keys cast
                    // to String on the first pass. The second pass gives the Any-keyed map sent
                    // over the channel.
                    val inputData = Collections.unmodifiableMap(worker.e_2.b.a)
                    val linked = Helpers.toLinkedMap(inputData)
                    val copy = LinkedHashMap<String, Any?>(MapSizes.mapCapacity(linked.size))
                    for ((key, value) in linked.entries) {
                        copy[key as String] = value
                    }
                    val inputs = LinkedHashMap<Any?, Any?>(MapSizes.mapCapacity(copy.size))
                    for ((key, value) in copy.entries) {
                        inputs[key] = value
                    }
                    val dartTask = worker.e_2.b.a("dev.fluttercommunity.workmanager.DART_TASK")
                    // Without a task name, BackgroundWorker.d is called with a FailureResult and
                    // nothing is sent over the channel.
                    if (dartTask == null) {
                        BackgroundWorker.d(worker, FailureResult(), 0, 4)
                    } else {
                        val flutterApi = worker.f
                        val callback = WorkerResultCallback(worker, 0)
                        val suffix = flutterApi.messageChannelSuffix
                        // ".suffix" is appended only for a non-empty suffix. For example, suffix
                        // "a" gives a name ending in executeTask.a, and an empty suffix leaves the
                        // base name.
                        val channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask" +
                                (if (suffix.length > 0) ".$suffix" else "")
                        // Sends the task name and inputs as a two-element list. The reply goes
                        // through SwitchCallback, which also receives the WorkerResultCallback and
                        // the channel name.
                        MessageChannel(
                            flutterApi.binaryMessenger,
                            channelName,
                            WorkmanagerFlutterApi.codec.value as ChannelCodec,
                            null
                        ).send(ListBuilder.listOf(dartTask, inputs), SwitchCallback(10, callback, channelName))
                    }
                }
            }
            4 -> (target as PendingJob).perform()
            5 -> {
                val holder = target as SwitchHolder
                // Type 5 flips the flag from true to false before invoking the action. This way
                // the action runs at most once even if this runnable is posted several times.
                if ((holder.third as AtomicBoolean).compareAndSet(true, false)) {
                    (holder.second as Action).invoke()
                }
            }
            6 -> {
                val oneShot = target as OneShotRunnable
                // Type 6 runs the pending runnable and then clears it, so a second run does
                // nothing. If pending.run throws, pending stays set.
                val pending = oneShot.pending
                if (pending != null) {
                    pending.run()
                    oneShot.pending = null
                }
            }
            7 -> DeferredRunner.runDeferred(target as DeferredRunner)
            8 -> (target as ResultSetter).set(null)
            9 -> {
                // Type 9 makes one transaction attempt. The update function receives a fresh
                // Transaction over the datastore, and its completion is handled on the queue's
                // executor by SwitchCallback.
                val runner = target as TransactionRunner
                val remoteStore = runner.remoteStore as RemoteStore
                val transaction = Transaction(remoteStore.datastore as Datastore)
                @Suppress("UNCHECKED_CAST")
                ((runner.updateFunction as TaskFunction).apply(transaction) as Task<Any?>)
                    .addOnCompleteListener((runner.queue as AsyncQueue).executor, SwitchCallback(7, runner, transaction))
            }
            // Type 10 quits the handler thread's looper, which discards its pending messages.
            10 -> (target as HandlerThread).quit()
            11 -> {
                val holder = target as TaskHolder
                val backfiller = holder.owner as IndexBackfiller
                // Type 11 runs one backfill pass in a transaction and logs the written count. It
                // then schedules itself again after 60000 ms under INDEX_BACKFILL, replacing the
                // handle in pending each time.
                val written = (backfiller.persistence as Persistence)
                    .runTransaction("Backfill Indexes", SwitchFunction(backfiller, 10)) as Int
                Persistence.log(1, "IndexBackfiller", "Documents written: %s", written)
                holder.pending = (holder.delegate as AsyncQueue)
                    .enqueueAfterDelay(TimerId.INDEX_BACKFILL, 60000L, DispatchRunnable(holder, 11))
            }
            12 -> {
                val scheduler = target as k_2
                val collector = scheduler.c as GarbageCollector
                val sequence = scheduler.e as h6_2
                (collector.persistence as Persistence)
                    .runTransaction("Collect garbage", SwitchCallback(13, collector, sequence)) as CollectionResults
                scheduler.a = true
                scheduler.d = (scheduler.b as AsyncQueue)
                    .enqueueAfterDelay(TimerId.GARBAGE_COLLECTION, 300000L, DispatchRunnable(scheduler, 12))
            }
            13 -> {
                val migration = target as OverlayMigration
                val found = arrayOf(false)
                val persistence = migration.persistence as SqlitePersistence
                // The one-element array is a mutable box that FlagRowHandler can write into while
                // the rows are read. found[0] decides whether the migration runs.
                persistence.prepare("SELECT migration_name FROM data_migrations").forEach(FlagRowHandler(found, 1))
                if (found[0]) {
                    val uids = HashSet<String>()
                    // The cursor is closed on both paths. On error, any failure from close is
                    // attached to the original as suppressed before rethrowing. On success, it is
                    // closed after the loop.
                    val cursor: Cursor = persistence.prepare("SELECT DISTINCT uid FROM mutation_queues").run()
                    try {
                        while (cursor.moveToNext()) {
                            uids.add(cursor.getString(0))
                        }
                    } catch (error: Throwable) {
                        try {
                            cursor.close()
                        } catch (suppressed: Throwable) {
                            error.addSuppressed(suppressed)
                        }
                        throw error
                    }
                    cursor.close()
                    val documentsView = persistence.documentsView
                    // For each user with queued mutations, the keys touched by all of that user's
                    // batches are collected. Their overlays are then recalculated from the current
                    // documents.
                    for (uid in uids) {
                        val user = User(uid)
                        val mutationQueue = persistence.mutationQueue(user, persistence.indexManager(user))
                        val affectedKeys = HashSet<Any?>()
                        val batches = mutationQueue.allBatches() as ArrayList<*>
                        for (batch in batches) {
                            affectedKeys.addAll((batch as MutationBatch).getKeys())
                        }
                        val overlayCache = persistence.overlayCache(user)
                        SwitchHolder(documentsView, mutationQueue, overlayCache, persistence.indexManager(user), 16)
                            .recalculateOverlays(documentsView.getAll(affectedKeys))
                    }
                    // The marker row is deleted only after every user is processed. An exception
                    // earlier leaves the row in place.
                    persistence.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            14 -> {
                val refresher = target as TokenRefresher
                val client = refresher.client
                // Type 14 requests a token. On success the flow continues on the client's executor
                // via SwitchFunction 16, and a failure is handled on the refresher's executor via
                // SwitchFunction 17.
                client.tokenSource.token()
                    .onSuccessTask(client.executor, SwitchFunction(client, 16))
                    .addOnFailureListener(refresher.executor, SwitchFunction(refresher, 17))
            }
            // Type 15 calls tick on the scheduler.
            15 -> (target as Scheduler).tick()
            16 -> {
                val serial = target as SerialExecutor
                val executor = serial.executor
                val queue = serial.queue
                val running = serial.running
                // Type 16 takes one task per run. The running flag stops two drains from
                // overlapping, and the finally block executes another drain whenever tasks remain,
                // even if the task threw. A run that finds running already set exits without
                // polling.
                if (running.compareAndSet(false, true)) {
                    try {
                        val runnable = queue.poll() as Runnable?
                        runnable?.run()
                    } finally {
                        running.set(false)
                        if (!queue.isEmpty()) {
                            executor.execute(DispatchRunnable(serial, 16))
                        }
                    }
                }
            }
            17 -> (target as s_2).e(false)
            18 -> {
                val pendingRun = target as PendingRun
                // Type 18 starts only when a run was requested and none is active. requested is
                // cleared and running set before start, so several posts in a row start it once.
                if (!pendingRun.running && pendingRun.requested) {
                    pendingRun.requested = false
                    pendingRun.running = true
                    pendingRun.start()
                }
            }
            19 -> {
                val waiter = target as JobWaiter
                // Polls the main thread until the job reports completion, giving up after 3000 attempts
                try {
                    // waiting is checked after each post. If it stays true, 3000 posts with 200 ms
                    // sleeps between them reach the timeout after about 600 seconds.
                    val waiting = booleanArrayOf(true)
                    var attempts = 3000
                    while (waiting[0]) {
                        Handler(Looper.getMainLooper()).post(PostedTask(23, waiter, waiting))
                        if (--attempts <= 0) {
                            throw Exception("Timeout waiting for the job to finish")
                        }
                        if (waiting[0]) {
                            Thread.sleep(200L)
                        }
                    }
                } catch (e: Exception) {
                    // The timeout, or any other exception, is posted to the main thread together
                    // with the waiter instead of being thrown. job is cleared in both outcomes.
                    Handler(Looper.getMainLooper()).post(PostedTask(24, waiter, e))
                }
                waiter.job = null
            }
            20 -> {
                val tracker = target as RefreshTracker
                val hasObservers = tracker.observerCount > 0
                // While refreshing stays true, no further refresh is launched. Without observers
                // the flag is left alone, since no refresh would clear it.
                if (hasObservers && tracker.refreshing.compareAndSet(false, true)) {
                    // The launched block is given the tracker, so whatever clears refreshing must
                    // happen through it.
                    Coroutines.launch(tracker.database.scope(), tracker.context, null, RefreshBlock(tracker, null, 0), 2)
                }
            }
            21 -> (((target as LoaderHolder).loader as EngineLoader).flutterJNI as FlutterJNI).prefetchDefaultFontManager()
            22 -> {
                // Type 22 tolerates a null target and then does nothing.
                val job = target as CancellableJob?
                job?.cancel(null)
            }
            23 -> {
                val stream = (target as j0_2).d as AbstractStream
                val tag = stream.javaClass.simpleName
                // Type 23 marks the stream Open and resets its backoff. It arms a 10000 ms
                // health-check timer only when none is pending, so repeated opens do not stack
                // timers.
                Persistence.log(1, tag, "(%x) Stream is open", System.identityHashCode(stream))
                stream.state = StreamState.Open
                stream.backoff.reset()
                if (stream.healthCheck == null) {
                    stream.healthCheck = stream.workerQueue
                        .enqueueAfterDelay(TimerId.HEALTH_CHECK_TIMEOUT, 10000L, StreamTask(stream, 1))
                }
            }
            24 -> {
                val tracker = target as a0_2
                // d is cleared before the assertion. The assertion throws unless a is still 1 when
                // this timer fires.
                tracker.d = null
                Helpers.hardAssert(
                    "Timer should be canceled if we transitioned to a different state.",
                    tracker.a == 1
                )
                tracker.a("Backend didn't respond within 10 seconds\n")
                tracker.c(3)
            }
            // Type 25 reports the launch failure to the session's callback rather than throwing.
            25 -> (target as SelectorSession).callback()
                .onError(SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            26 -> {
                val cause = target as Throwable
                // Type 26 always throws. An OutOfMemoryError is rethrown as a new OutOfMemoryError
                // with the original as its cause, so it stays an Error. Any other cause is wrapped
                // in a RuntimeException.
                if (cause is OutOfMemoryError) {
                    val error = OutOfMemoryError("Firestore (26.6.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.")
                    error.initCause(cause)
                    throw error
                }
                throw RuntimeException("Internal error in Cloud Firestore (26.6.0).", cause)
            }
            27 -> {
                val task = target as DelayedTask
                (task.queue as AsyncQueue).verifyIsCurrentThread()
                // Type 27 must run on the queue's own thread. The action runs only while future is
                // non-null, and markDone is called before it.
                if (task.future as ScheduledFuture<*>? != null) {
                    task.markDone()
                    (task.action as Runnable).run()
                }
            }
            28 -> {
                val manager = target as InstanceManager
                // Type 28 drains every collected weak reference. For each one with a known
                // identifier, the entry is dropped from both instance maps and a
                // removeStrongReference message is sent, while unknown references are skipped.
                // releaseTask is then posted again after cleanupInterval, and none of this happens
                // once stopped.
                if (!manager.stopped) {
                    while (true) {
                        val reference = manager.referenceQueue.poll() as WeakInstanceRef? ?: break
                        val referenceIds = manager.referenceIds
                        val identifier = referenceIds.remove(reference) as Long?
                        if (identifier != null) {
                            manager.weakInstances.remove(identifier)
                            manager.strongInstances.remove(identifier)
                            val listener = manager.listener
                            val api = listener.api as InstanceManagerApi
                            val reply = RemoveReply(0, identifier)
                            MessageChannel(
                                api.binaryMessenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                InstanceManagerApi.codec.value as ChannelCodec,
                                null
                            ).send(Lists.single(identifier), ReplyHandler(reply, 0))
                        }
                    }
                    manager.handler.postDelayed(manager.releaseTask, manager.cleanupInterval)
                }
            }
            else -> {
                // Any type above 28 unregisters the stored receiver from its context. The platform
                // throws IllegalArgumentException if that receiver is not registered.
                val registration = target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as StateReceiver)
            }
        }
    }
}
