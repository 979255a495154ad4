package app.sync;

import analytics.AnalyticsContext;
import analytics.AnalyticsLog;
import analytics.Flags;
import analytics.PreferenceStore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.util.Log;

import api.Component;

import asserts.Assert;

import auth.RecaptchaFallback;
import auth.TokenResult;

import authn.AuthException;
import authn.Credential;
import authn.Resolution;

import back.BackCallback;

import callbacks.Callback;

import calls.CallStep;

import collection.ArraySortedMap;
import collection.ImmutableSortedMap;

import collections.Iterables;
import collections.Lists;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.b5;
import com.google.android.gms.internal.firebase_auth_api.b6_2;
import com.google.android.gms.internal.firebase_auth_api.bb_2;
import com.google.android.gms.internal.firebase_auth_api.c8_2;
import com.google.android.gms.internal.firebase_auth_api.cb;
import com.google.android.gms.internal.firebase_auth_api.d5;
import com.google.android.gms.internal.firebase_auth_api.d8_2;
import com.google.android.gms.internal.firebase_auth_api.e6_2;
import com.google.android.gms.internal.firebase_auth_api.e8_2;
import com.google.android.gms.internal.firebase_auth_api.e9_2;
import com.google.android.gms.internal.firebase_auth_api.f1_2;
import com.google.android.gms.internal.firebase_auth_api.f8_2;
import com.google.android.gms.internal.firebase_auth_api.fa_2;
import com.google.android.gms.internal.firebase_auth_api.g1_2;
import com.google.android.gms.internal.firebase_auth_api.h0_2;
import com.google.android.gms.internal.firebase_auth_api.k0_2;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.android.gms.internal.firebase_auth_api.r1_2;
import com.google.android.gms.internal.firebase_auth_api.s0_2;
import com.google.android.gms.internal.firebase_auth_api.s2_2;
import com.google.android.gms.internal.firebase_auth_api.t5_2;
import com.google.android.gms.internal.firebase_auth_api.ua_2;
import com.google.android.gms.internal.firebase_auth_api.x5_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.protobuf.y1_2;

import common.Holder;

import comparators.OffsetComparator;

import core.Check;
import core.Listener;
import core.Mode;
import core.Operation;
import core.Pipeline;
import core.Registrar;

import deps.Dependency;

import di.Binding;

import encoding.PathCodec;

import flows.EventFlow;

import flutterlib.LibraryResolver;

import fragments.BackStartAction;
import fragments.Failures;
import fragments.Fragment;
import fragments.FragmentManager;
import fragments.FragmentStateManager;
import fragments.RetainedFragments;

import functions.CallOptions;
import functions.CallResult;
import functions.ContextProvider;
import functions.ContextStep;
import functions.FunctionsClient;

import interop.InteropSource;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import lazy.LazyValue;

import local.DocumentType;
import local.FilteredRowReader;
import local.IndexManager;
import local.MutationQueue;
import local.OverlayStore;
import local.OverlayedDocument;
import local.RemoteDocumentStore;
import local.RowProcessor;
import local.RowReader;
import local.SqlDatabase;

import logging.LogWriter;

import media.TrackGroup;

import model.BasePath;
import model.DocumentKey;
import model.DocumentMaps;
import model.IndexOffset;
import model.MutableDocument;
import model.ResourcePath;
import model.SnapshotVersion;

import mutation.FieldMask;
import mutation.Mutation;
import mutation.MutationBatch;
import mutation.Overlay;
import mutation.PatchMutation;

import navigation.BackEvent;
import navigation.EventDispatcher;
import navigation.EventHandler;
import navigation.PriorityHandler;
import navigation.StartedEvent;

import network.Action;
import network.ConnectivityReceiver;
import network.LifecycleTracker;
import network.MemoryCallbacks;
import network.NetworkCallback;
import network.NetworkStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.Settings;

import precondition.Checks;

import protos.DocumentProto;
import protos.StatusCodes;

import providers.Provider;

import query.BatchedQuery;
import query.EntryComparator;
import query.PipelineTarget;
import query.Query;
import query.QueryTarget;
import query.SourceType;
import query.Target;

import recaptcha.RecaptchaManager;

import reporting.Logger;

import app.tasks.DispatchRunnable;

import scheduling.Scheduler;

import serialization.Serializer;

import stages.CollectionGroupSource;
import stages.CollectionSource;
import stages.SourceOptions;
import stages.Stage;

import storage.LocalSerializer;

import stored.NoDocumentProto;
import stored.StoredDocument;
import stored.UnknownDocumentProto;

import strings.Joiner;

import support.Errors;
import support.SqlQuery;

import text.Concat;

import time.Timestamp;

import tokens.TokenSource;

import util.BackgroundQueue;
import util.Consumer;
import util.Function;
import util.Strings;

import values.IntEnums;

import work.WorkKey;

/** Shared holder whose fields and behaviour depend on {@link #kind}. */
public final class SwitchHolder implements s0_2, RemoteDocumentStore, Component, Provider, OnCompleteListener, Continuation {
    public static SwitchHolder instance;

    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public SwitchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                first = new HashMap<>();
                second = new HashMap<>();
                third = new HashMap<>();
                fourth = new HashMap<>();
                return;
            case 14:
                first = new ArrayList<>();
                second = new HashMap<>();
                third = new HashMap<>();
                return;
            case 15: {
                LibraryResolver resolver = new LibraryResolver(29);
                Settings settings = new Settings(29);
                first = new HashSet<>();
                second = resolver;
                third = settings;
                return;
            }
            default:
                first = null;
                second = null;
                third = null;
                fourth = new ArrayDeque<>();
                return;
        }
    }

    public static synchronized SwitchHolder getInstance() {
        if (instance == null) {
            instance = new SwitchHolder(0);
        }
        return instance;
    }

    public static ImmutableSortedMap mergeOverlays(Map overlays, Map documents, Function filter) {
        for (Map.Entry entry : (Set<Map.Entry>) overlays.entrySet()) {
            if (!documents.containsKey(entry.getKey())) {
                documents.put((DocumentKey) entry.getKey(), MutableDocument.invalid((DocumentKey) entry.getKey()));
            }
        }
        ImmutableSortedMap results = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Set<Map.Entry>) documents.entrySet()) {
            Overlay overlay = (Overlay) overlays.get(entry.getKey());
            if (overlay != null) {
                overlay.mutation.applyToLocalView((MutableDocument) entry.getValue(), FieldMask.EMPTY, new Timestamp(new Date()));
            }
            if ((Boolean) filter.apply((MutableDocument) entry.getValue())) {
                results = results.insert((DocumentKey) entry.getKey(), (MutableDocument) entry.getValue());
            }
        }
        return results;
    }

    public static byte[] readChunkedContents(SqlDatabase database, String path, int length) {
        byte[] contents = new byte[length];
        // SQL SUBSTR offsets start at 1
        int offset = 1;
        int read = 0;
        while (true) {
            if (offset > length) {
                if (read == length) {
                    return contents;
                }
                Logger.error(Joiner.finish(read, " bytes.",
                        new StringBuilder("Failed to fetch all chunks for massive document at path: ").append(path)
                        .append(". Expected ").append(length).append(" bytes, but read ")));
                return null;
            }
            SqlQuery query = database.prepare("SELECT SUBSTR(contents, ?, ?) FROM remote_documents WHERE path = ?");
            query.bind(offset, 1048576, path);
            byte[] chunk;
            try (Cursor cursor = query.run()) {
                chunk = cursor.moveToFirst() ? cursor.getBlob(0) : null;
            }
            if (chunk == null || chunk.length <= 0) {
                Logger.error(Concat.join("Failed to fetch chunk for massive document at path: ", path));
                return null;
            }
            System.arraycopy(chunk, 0, contents, read, chunk.length);
            read += chunk.length;
            offset += chunk.length;
        }
    }

    public List getAddedFragments() {
        if (((ArrayList) first).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (first) {
            return new ArrayList<>((ArrayList) first);
        }
    }

    public ImmutableSortedMap getOverlayedDocuments(Map documents, HashSet existenceChanged) {
        HashMap overlays = new HashMap<>();
        populateOverlays(overlays, documents.keySet());
        ImmutableSortedMap results = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Set<Map.Entry>) computeOverlayedDocuments(documents, overlays, existenceChanged).entrySet()) {
            results = results.insert((DocumentKey) entry.getKey(), ((OverlayedDocument) entry.getValue()).document);
        }
        return results;
    }

    public File getFlutterLibraryFile(Context context) {
        ((LibraryResolver) second).getClass();
        String name = System.mapLibraryName("flutter");
        return new File(context.getDir("lib", 0), name);
    }

    public boolean hasNetworkStatePermission(Context context) {
        if (third == null) {
            third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }
        if (!(Boolean) third && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) third;
    }

    public boolean hasWakeLockPermission(Context context) {
        if (second == null) {
            second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        if (!(Boolean) second && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) second;
    }

    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) ((Context) first).getSystemService("connectivity"))
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void traceFormatted(String format, Object... args) {
        String message = String.format(Locale.US, format, args);
        if (fourth != null) {
            FlutterJNI.a(message);
        }
    }

    public void makeActive(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.fragment;
        String who = fragment.who;
        HashMap active = (HashMap) second;
        if (active.get(who) != null) {
            return;
        }
        active.put(fragment.who, stateManager);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public void makeInactive(FragmentStateManager stateManager) {
        HashMap active = (HashMap) second;
        Fragment fragment = stateManager.fragment;
        if (fragment.retained) {
            ((RetainedFragments) fourth).remove(fragment);
        }
        if (active.get(fragment.who) == stateManager && active.put(fragment.who, null) != null
                && FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    public void populateOverlays(Map overlays, Set keys) {
        TreeSet missing = new TreeSet<>();
        for (DocumentKey key : (Set<DocumentKey>) keys) {
            if (!overlays.containsKey(key)) {
                missing.add(key);
            }
        }
        overlays.putAll(((OverlayStore) third).getOverlays(missing));
    }

    public void processRow(BackgroundQueue queue, HashMap results, Cursor cursor, byte[] contents, Function filter) {
        int seconds = cursor.getInt(1);
        int nanos = cursor.getInt(2);
        boolean typeMissing = cursor.isNull(3);
        String path = cursor.getString(4);
        RowProcessor processor = new RowProcessor(this, contents, seconds, nanos, typeMissing, path, filter, results);
        // A single row is decoded inline; otherwise decoding goes to the background queue
        if (cursor.isFirst() && cursor.isLast()) {
            processor.run();
            return;
        }
        queue.submit(processor);
    }

    public void notifyReachability(boolean reachable) {
        synchronized (fourth) {
            ArrayList listeners = (ArrayList) fourth;
            int size = listeners.size();
            for (int index = 0; index < size; index++) {
                ((Consumer) listeners.get(index)).accept(reachable ? NetworkStatus.REACHABLE : NetworkStatus.UNREACHABLE);
            }
        }
    }

    public void onEnteredForeground() {
        LogWriter.log(1, "AndroidConnectivityMonitor", "App has entered the foreground.");
        if (isNetworkConnected()) {
            notifyReachability(true);
        }
    }

    public HashMap recalculateOverlays(Map documents) {
        ArrayList batches = ((MutationQueue) second).getBatchesAffecting(documents.keySet());
        HashMap masks = new HashMap<>();
        TreeMap keysByBatch = new TreeMap<>();
        int size = batches.size();
        for (int index = 0; index < size; index++) {
            MutationBatch batch = (MutationBatch) batches.get(index);
            for (DocumentKey key : batch.getKeys()) {
                MutableDocument document = (MutableDocument) documents.get(key);
                if (document == null) {
                    continue;
                }
                masks.put(key, batch.applyToLocalView(document, masks.containsKey(key) ? (FieldMask) masks.get(key) : FieldMask.EMPTY));
                int batchId = batch.batchId;
                if (!keysByBatch.containsKey(batchId)) {
                    keysByBatch.put(batchId, new HashSet<>());
                }
                ((Set) keysByBatch.get(batchId)).add(key);
            }
        }
        HashSet processed = new HashSet<>();
        // Newest batches first, so each key is saved once with its latest overlay
        for (Map.Entry entry : (Set<Map.Entry>) keysByBatch.descendingMap().entrySet()) {
            HashMap overlays = new HashMap<>();
            for (DocumentKey key : (Set<DocumentKey>) entry.getValue()) {
                if (!processed.contains(key)) {
                    Mutation overlay = Mutation.overlayFor((MutableDocument) documents.get(key), (FieldMask) masks.get(key));
                    if (overlay != null) {
                        overlays.put(key, overlay);
                    }
                    processed.add(key);
                }
            }
            ((OverlayStore) third).saveOverlays((Integer) entry.getKey(), overlays);
        }
        return masks;
    }

    public Bundle setBundle(String key, Bundle value) {
        HashMap saved = (HashMap) third;
        if (value != null) {
            return (Bundle) saved.put(key, value);
        }
        return (Bundle) saved.remove(key);
    }

    public CallResult openCall(Object data) {
        CallOptions options = (CallOptions) fourth;
        String name = (String) first;
        FunctionsClient client = (FunctionsClient) second;
        if (name != null) {
            return client.invoke(client.urlFor(name), data, options);
        }
        URL url = (URL) third;
        if (url != null) {
            return client.invoke(url, data, options);
        }
        Logger.nullError("Required value was null.");
        return null;
    }

    public void scheduleTimeout(WorkKey key) {
        key.getClass();
        Action timeout = new Action(15, this, key);
        synchronized (third) {
            ((LinkedHashMap) fourth).put(key, timeout);
        }
        Holder holder = (Holder) first;
        ((Handler) holder.value).postDelayed(timeout, 5400000L);
    }

    public Bundle getBundle() {
        PreferenceStore store = (PreferenceStore) fourth;
        if (third == null) {
            String key = (String) first;
            SharedPreferences preferences = store.getPreferences();
            AnalyticsContext context = store.owner;
            String json = preferences.getString(key, null);
            if (json != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(json);
                    for (int index = 0; index < array.length(); index++) {
                        try {
                            JSONObject entry = array.getJSONObject(index);
                            String name = entry.getString("n");
                            String type = entry.getString("t");
                            switch (type) {
                                case "d":
                                    bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(name, Long.parseLong(entry.getString("v")));
                                    break;
                                case "s":
                                    bundle.putString(name, entry.getString("v"));
                                    break;
                                case "ia": {
                                    d4_2.a();
                                    if (context.config.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        int[] ints = new int[length];
                                        for (int position = 0; position < length; position++) {
                                            ints[position] = values.optInt(position);
                                        }
                                        bundle.putIntArray(name, ints);
                                    }
                                    break;
                                }
                                case "la": {
                                    d4_2.a();
                                    if (context.config.isEnabled(null, Flags.ARRAY_VALUES)) {
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        long[] longs = new long[length];
                                        for (int position = 0; position < length; position++) {
                                            longs[position] = values.optLong(position);
                                        }
                                        bundle.putLongArray(name, longs);
                                    }
                                    break;
                                }
                                default: {
                                    AnalyticsLog log = context.logger;
                                    AnalyticsContext.checkInitialized(log);
                                    log.error.logValue(type, "Unrecognized persisted bundle type. Type");
                                    break;
                                }
                            }
                        } catch (JSONException | NumberFormatException e) {
                            AnalyticsLog log = context.logger;
                            AnalyticsContext.checkInitialized(log);
                            log.error.log("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    third = bundle;
                } catch (JSONException e) {
                    AnalyticsLog log = context.logger;
                    AnalyticsContext.checkInitialized(log);
                    log.error.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            if (third == null) {
                third = second;
            }
        }
        Bundle stored = (Bundle) third;
        Checks.checkNotNull(stored);
        return new Bundle(stored);
    }

    public t5_2 buildAesCtrHmacKey() {
        x5_2 parameters = (x5_2) first;
        if (parameters != null) {
            e9_2 aesKey = (e9_2) second;
            if (aesKey != null) {
                e9_2 hmacKey = (e9_2) third;
                if (hmacKey != null) {
                    if (parameters.a == ((com.google.android.gms.internal.firebase_auth_api.e) aesKey.b).a.length) {
                        if (parameters.b == ((com.google.android.gms.internal.firebase_auth_api.e) hmacKey.b).a.length) {
                            if (parameters.a() && fourth == null) {
                                Errors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                                return null;
                            }
                            if (!parameters.a() && fourth != null) {
                                Errors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                                return null;
                            }
                            b5 variant = parameters.e;
                            com.google.android.gms.internal.firebase_auth_api.e prefix;
                            if (variant == b5.S) {
                                prefix = fa_2.a;
                            } else if (variant == b5.R) {
                                prefix = fa_2.a((Integer) fourth);
                            } else {
                                if (variant != b5.Q) {
                                    Logger.error("Unknown AesCtrHmacAeadParameters.Variant: ".concat(String.valueOf(variant)));
                                    return null;
                                }
                                prefix = fa_2.b((Integer) fourth);
                            }
                            return new t5_2(parameters, aesKey, hmacKey, prefix, (Integer) fourth);
                        }
                        Errors.fail("HMAC key size mismatch");
                        return null;
                    }
                    Errors.fail("AES key size mismatch");
                    return null;
                }
            }
            Errors.fail("Cannot build without key material");
        } else {
            Errors.fail("Cannot build without parameters");
        }
        return null;
    }

    public b6_2 buildAeadParameters() {
        Integer keySize = (Integer) first;
        if (keySize != null) {
            if (second != null) {
                if (fourth != null) {
                    if (third != null) {
                        return new b6_2(keySize, (Integer) second, (Integer) third, (b5) fourth);
                    }
                    Errors.fail("Tag size is not set");
                } else {
                    Errors.fail("Variant is not set");
                }
            } else {
                Errors.fail("IV size is not set");
            }
        } else {
            Errors.fail("Key size is not set");
        }
        return null;
    }

    public e6_2 buildAeadParametersVariantFirst() {
        Integer keySize = (Integer) first;
        if (keySize != null) {
            if (fourth != null) {
                if (second != null) {
                    if (third != null) {
                        return new e6_2(keySize, (Integer) second, (Integer) third, (b5) fourth);
                    }
                    Errors.fail("Tag size is not set");
                } else {
                    Errors.fail("IV size is not set");
                }
            } else {
                Errors.fail("Variant is not set");
            }
        } else {
            Errors.fail("Key size is not set");
        }
        return null;
    }

    public f8_2 buildHpkeParameters() {
        e8_2 kem = (e8_2) first;
        if (kem != null) {
            if (second != null) {
                if (third != null) {
                    if (fourth != null) {
                        if (kem.equals(e8_2.h) && !((d8_2) second).equals(d8_2.d)) {
                            Errors.fail("Only SHA256 KDF is supported with X-Wing KEM");
                            return null;
                        }
                        return new f8_2(kem, (d8_2) second, (c8_2) third, (b5) fourth);
                    }
                    Errors.fail("HPKE variant is not set");
                    return null;
                }
                Errors.fail("HPKE AEAD parameter is not set");
                return null;
            }
            Errors.fail("HPKE KDF parameter is not set");
            return null;
        }
        Errors.fail("HPKE KEM parameter is not set");
        return null;
    }

    public cb buildHmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) first;
        if (keySize != null) {
            if (second != null) {
                if (third != null) {
                    if (fourth != null) {
                        if (keySize.intValue() < 16) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                                    keySize));
                        }
                        Integer tagSize = (Integer) second;
                        int tagBytes = tagSize;
                        bb_2 hash = (bb_2) third;
                        if (tagBytes < 10) {
                            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                    tagSize));
                        }
                        if (hash == bb_2.b) {
                            if (tagBytes > 20) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                        tagSize));
                            }
                        } else if (hash == bb_2.c) {
                            if (tagBytes > 28) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                        tagSize));
                            }
                        } else if (hash == bb_2.d) {
                            if (tagBytes > 32) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                        tagSize));
                            }
                        } else if (hash == bb_2.e) {
                            if (tagBytes > 48) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                        tagSize));
                            }
                        } else {
                            if (hash != bb_2.f) {
                                Errors.fail("unknown hash type; must be SHA256, SHA384 or SHA512");
                                return null;
                            }
                            if (tagBytes > 64) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                        tagSize));
                            }
                        }
                        return new cb(keySize, tagSize, (b5) fourth, hash);
                    }
                    Errors.fail("variant is not set");
                    return null;
                }
                Errors.fail("hash type is not set");
                return null;
            }
            Errors.fail("tag size is not set");
            return null;
        }
        Errors.fail("key size is not set");
        return null;
    }

    public void useTwelveByteIv() {
        second = 12;
    }

    public void addFragment(Fragment fragment) {
        if (!((ArrayList) first).contains(fragment)) {
            synchronized (first) {
                ((ArrayList) first).add(fragment);
            }
            fragment.added = true;
            return;
        }
        Failures.raise(fragment, "Fragment already added: ");
    }

    public void setIvSize(int size) throws GeneralSecurityException {
        if (size != 12 && size != 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    Integer.valueOf(size)));
        }
        second = size;
    }

    public void addHandler(EventHandler handler) {
        if (((LinkedHashSet) fourth).add(handler)) {
            ((EventDispatcher) second).register(this, handler, -1);
        }
    }

    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 24 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    Integer.valueOf(size)));
        }
        first = size;
    }

    public void addPriorityHandler(PriorityHandler handler, int priority) {
        if (priority != 1 && priority != 0) {
            Logger.argumentError(Concat.withInt(priority, "Unsupported priority value: "));
            return;
        }
        if (((LinkedHashSet) fourth).add(handler)) {
            ((EventDispatcher) second).register(this, handler, priority);
        }
    }

    public void putBundle(Bundle bundle) {
        PreferenceStore store = (PreferenceStore) fourth;
        Bundle copy;
        if (bundle == null) {
            copy = new Bundle();
        } else {
            copy = new Bundle(bundle);
        }
        SharedPreferences preferences = store.getPreferences();
        AnalyticsContext context = store.owner;
        SharedPreferences.Editor editor = preferences.edit();
        int size = copy.size();
        String key = (String) first;
        if (size == 0) {
            editor.remove(key);
        } else {
            JSONArray array = new JSONArray();
            for (String name : copy.keySet()) {
                Object value = copy.get(name);
                if (value != null) {
                    try {
                        JSONObject entry = new JSONObject();
                        entry.put("n", name);
                        d4_2.a();
                        if (context.config.isEnabled(null, Flags.ARRAY_VALUES)) {
                            if (value instanceof String) {
                                entry.put("v", value.toString());
                                entry.put("t", "s");
                            } else if (value instanceof Long) {
                                entry.put("v", value.toString());
                                entry.put("t", "l");
                            } else if (value instanceof int[]) {
                                entry.put("v", Arrays.toString((int[]) value));
                                entry.put("t", "ia");
                            } else if (value instanceof long[]) {
                                entry.put("v", Arrays.toString((long[]) value));
                                entry.put("t", "la");
                            } else {
                                if (!(value instanceof Double)) {
                                    AnalyticsLog log = context.logger;
                                    AnalyticsContext.checkInitialized(log);
                                    log.error.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                    continue;
                                }
                                entry.put("v", value.toString());
                                entry.put("t", "d");
                            }
                        } else {
                            entry.put("v", value.toString());
                            if (value instanceof String) {
                                entry.put("t", "s");
                            } else if (value instanceof Long) {
                                entry.put("t", "l");
                            } else {
                                if (!(value instanceof Double)) {
                                    AnalyticsLog log = context.logger;
                                    AnalyticsContext.checkInitialized(log);
                                    log.error.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                    continue;
                                }
                                entry.put("t", "d");
                            }
                        }
                        array.put(entry);
                    } catch (JSONException e) {
                        AnalyticsLog log = context.logger;
                        AnalyticsContext.checkInitialized(log);
                        log.error.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            editor.putString(key, array.toString());
        }
        editor.apply();
        third = copy;
    }

    @Override
    public MutableDocument getDocument(DocumentKey key) {
        return (MutableDocument) getAll(Collections.singletonList(key)).get(key);
    }

    public void useSixteenByteTag() {
        third = 16;
    }

    @Override
    public void setIndexManager(IndexManager indexManager) {
        third = indexManager;
    }

    public SpannableString buildSpannable() {
        if (first == null) {
            return null;
        }
        SpannableString spannable = new SpannableString((String) first);
        List attributes = (List) second;
        if (attributes != null) {
            for (io.flutter.view.p_2 attribute : (List<io.flutter.view.p_2>) attributes) {
                int type = IntEnums.index(attribute.c);
                if (type != 0) {
                    if (type != 1) {
                        continue;
                    }
                    Locale locale = Locale.forLanguageTag(((io.flutter.view.n_2) attribute).d);
                    spannable.setSpan(new LocaleSpan(locale), attribute.a, attribute.b, 0);
                    continue;
                }
                spannable.setSpan(new TtsSpan.Builder("android.type.verbatim").build(), attribute.a, attribute.b, 0);
            }
        }
        String url = (String) fourth;
        if (url != null && !url.isEmpty()) {
            spannable.setSpan(new URLSpan(url), 0, ((String) first).length(), 0);
        }
        String languageTag = (String) third;
        if (languageTag != null && !languageTag.isEmpty()) {
            Locale locale = Locale.forLanguageTag(languageTag);
            spannable.setSpan(new LocaleSpan(locale), 0, ((String) first).length(), 0);
        }
        return spannable;
    }

    public Task call(Object data) {
        CallOptions options = (CallOptions) fourth;
        String name = (String) first;
        FunctionsClient client = (FunctionsClient) second;
        Executor executor = client.executor;
        if (name == null) {
            URL url = (URL) third;
            url.getClass();
            Task task = FunctionsClient.READY.getTask().continueWithTask(executor, new ContextStep(client, options, 2));
            return task.continueWithTask(executor, new CallStep(client, url, data, options, 6));
        }
        Task task = FunctionsClient.READY.getTask().continueWithTask(executor, new ContextStep(client, options, 1));
        return task.continueWithTask(executor, new CallStep(client, name, data, options, 5));
    }

    @Override
    public Object get() {
        switch (kind) {
            case 23: {
                TokenSource firstSource = (TokenSource) ((Binding) first).instance;
                TokenSource secondSource = (TokenSource) ((Binding) second).instance;
                InteropSource interop = (InteropSource) ((Binding) third).instance;
                Executor executor = (Executor) ((Binding) fourth).instance;
                return new ContextProvider(firstSource, secondSource, interop, executor);
            }
            default: {
                Executor executor = (Executor) ((LazyValue) first).get();
                Scheduler scheduler = (Scheduler) ((LazyValue) second).get();
                Dependency dependency = (Dependency) ((Dependency) third).get();
                Scheduler otherScheduler = (Scheduler) ((LazyValue) fourth).get();
                return new SwitchHolder(executor, scheduler, dependency, otherScheduler, 25);
            }
        }
    }

    public void cancelTimeout(WorkKey key) {
        key.getClass();
        Runnable timeout;
        synchronized (third) {
            timeout = (Runnable) ((LinkedHashMap) fourth).remove(key);
        }
        if (timeout != null) {
            ((Handler) ((Holder) first).value).removeCallbacks(timeout);
        }
    }

    public HashMap computeOverlayedDocuments(Map documents, Map overlays, Set existenceChanged) {
        HashMap toRecalculate = new HashMap<>();
        HashMap masks = new HashMap<>();
        for (MutableDocument document : (Collection<MutableDocument>) documents.values()) {
            DocumentKey key = document.key;
            Overlay overlay = (Overlay) overlays.get(key);
            if (existenceChanged.contains(key) && (overlay == null || overlay.mutation instanceof PatchMutation)) {
                toRecalculate.put(key, document);
                continue;
            }
            if (overlay != null) {
                Mutation mutation = overlay.mutation;
                masks.put(key, mutation.getFieldMask());
                FieldMask mask = mutation.getFieldMask();
                Date now = new Date();
                mutation.applyToLocalView(document, mask, new Timestamp(now));
                continue;
            }
            masks.put(key, FieldMask.EMPTY);
        }
        masks.putAll(recalculateOverlays(toRecalculate));
        HashMap results = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) documents.entrySet()) {
            DocumentKey key = (DocumentKey) entry.getKey();
            MutableDocument value = (MutableDocument) entry.getValue();
            FieldMask mask = (FieldMask) masks.get(entry.getKey());
            OverlayedDocument overlayed = new OverlayedDocument();
            overlayed.document = value;
            overlayed.mask = mask;
            results.put(key, overlayed);
        }
        return results;
    }

    @Override
    public HashMap getMatching(Target target, IndexOffset offset, Set mutatedKeys, k0_2 context) {
        ResourcePath root = ResourcePath.EMPTY;
        target.getClass();
        ResourcePath path;
        if (target instanceof QueryTarget) {
            path = ((QueryTarget) target).query.path;
        } else {
            String collection = PathCodec.collectionOf(((PipelineTarget) target).pipeline);
            Assert.check("SQLiteRemoteDocumentCache.getDocumentsMatchingQuery receives pipeline without collection source.",
                    collection != null);
            path = ResourcePath.fromString(collection);
        }
        List paths = Collections.singletonList(path);
        Check filter = new Check(16, target, mutatedKeys);
        return queryRemoteDocuments(paths, offset, Integer.MAX_VALUE, DocumentType.FOUND_DOCUMENT, filter, context);
    }

    @Override
    public void k(com.google.android.gms.internal.firebase_auth_api.l0_2 response) {
        switch (kind) {
            case 6: {
                r1_2 result = (r1_2) response;
                g1_2 request = new g1_2((Credential) second, result.b, (String) first);
                ((e9_2) fourth).A(request, (com.google.android.gms.internal.firebase_auth_api.c0_2) third);
                return;
            }
            default: {
                r1_2 result = (r1_2) response;
                f1_2 request = new f1_2(2, result.b, (String) first, (String) second);
                m0_2 api = (m0_2) ((e9_2) fourth).b;
                Callback callback = new Callback(this, (com.google.android.gms.internal.firebase_auth_api.c0_2) third, 22, false);
                api.getClass();
                h0_2 endpoints = api.b;
                d5.B(endpoints.b("/accounts/mfaEnrollment:withdraw", api.f), request, callback, new s2_2(),
                        (com.google.android.gms.internal.firebase_auth_api.i) endpoints.b);
                return;
            }
        }
    }

    @Override
    public void add(MutableDocument document, SnapshotVersion readTime) {
        Assert.check("Cannot add document to the RemoteDocumentCache with a read time of zero", !readTime.equals(SnapshotVersion.NONE));
        DocumentKey key = document.key;
        Timestamp timestamp = readTime.timestamp;
        Serializer serializer = ((LocalSerializer) second).remote;
        com.google.protobuf.b0_2 builder = StoredDocument.newBuilder();
        if (document.isNoDocument()) {
            com.google.protobuf.b0_2 noDocumentBuilder = NoDocumentProto.newBuilder();
            String name = serializer.encodeKey(key);
            noDocumentBuilder.d();
            NoDocumentProto.setName((NoDocumentProto) noDocumentBuilder.b, name);
            y1_2 version = Serializer.encodeTimestamp(document.version.timestamp);
            noDocumentBuilder.d();
            NoDocumentProto.setReadTime((NoDocumentProto) noDocumentBuilder.b, version);
            NoDocumentProto noDocument = (NoDocumentProto) noDocumentBuilder.b();
            builder.d();
            StoredDocument.setNoDocument((StoredDocument) builder.b, noDocument);
        } else if (document.isFoundDocument()) {
            com.google.protobuf.b0_2 documentBuilder = DocumentProto.newBuilder();
            String name = serializer.encodeKey(key);
            documentBuilder.d();
            DocumentProto.setName((DocumentProto) documentBuilder.b, name);
            Map fields = document.data.root().asMap().fields();
            documentBuilder.d();
            DocumentProto.mutableFields((DocumentProto) documentBuilder.b).putAll(fields);
            y1_2 version = Serializer.encodeTimestamp(document.version.timestamp);
            documentBuilder.d();
            DocumentProto.setUpdateTime((DocumentProto) documentBuilder.b, version);
            DocumentProto found = (DocumentProto) documentBuilder.b();
            builder.d();
            StoredDocument.setDocument((StoredDocument) builder.b, found);
        } else {
            if (!IntEnums.same(document.type, 4)) {
                Assert.fail("Cannot encode invalid document %s", document);
                throw null;
            }
            com.google.protobuf.b0_2 unknownBuilder = UnknownDocumentProto.newBuilder();
            String name = serializer.encodeKey(key);
            unknownBuilder.d();
            UnknownDocumentProto.setName((UnknownDocumentProto) unknownBuilder.b, name);
            y1_2 version = Serializer.encodeTimestamp(document.version.timestamp);
            unknownBuilder.d();
            UnknownDocumentProto.setVersion((UnknownDocumentProto) unknownBuilder.b, version);
            UnknownDocumentProto unknown = (UnknownDocumentProto) unknownBuilder.b();
            builder.d();
            StoredDocument.setUnknownDocument((StoredDocument) builder.b, unknown);
        }
        boolean hasCommittedMutations = IntEnums.same(document.state, 2);
        builder.d();
        StoredDocument.setHasCommittedMutations((StoredDocument) builder.b, hasCommittedMutations);
        Object[] args = new Object[6];
        com.google.protobuf.a_2 message = (StoredDocument) builder.b();
        SqlDatabase database = (SqlDatabase) first;
        args[0] = PathCodec.encode(key.path);
        args[1] = key.path.segments.size();
        args[2] = timestamp.seconds;
        args[3] = timestamp.nanos;
        args[4] = DocumentType.of(document).code;
        args[5] = message.d();
        database.execute("INSERT OR REPLACE INTO remote_documents (path, path_length, read_time_seconds, read_time_nanos, document_type, contents) VALUES (?, ?, ?, ?, ?, ?)",
                args);
        ((IndexManager) third).addCollectionParent(key.getCollectionPath());
    }

    public void dispatchBackStarted(EventHandler handler, BackEvent event) {
        EventDispatcher dispatcher = (EventDispatcher) second;
        dispatcher.getClass();
        if (dispatcher.state == 0) {
            BackCallback callback = dispatcher.findCallback(-1);
            dispatcher.callback = callback;
            dispatcher.state = -1;
            dispatcher.handler = handler;
            if (event != null) {
                if (callback != null) {
                    FragmentManager manager = callback.owner.manager;
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager " + manager);
                    }
                    manager.prepareBack();
                    manager.enqueueAction(new BackStartAction(manager), false);
                }
                EventFlow events = dispatcher.events;
                StartedEvent started = new StartedEvent(event);
                events.getClass();
                events.emit(null, started);
            }
        }
    }

    @Override
    public HashMap getAll(Iterable keys) {
        HashMap results = new HashMap<>();
        ArrayList paths = new ArrayList<>();
        for (DocumentKey key : (Iterable<DocumentKey>) keys) {
            paths.add(PathCodec.encode(key.path));
            results.put(key, MutableDocument.invalid(key));
        }
        SqlDatabase database = (SqlDatabase) first;
        BatchedQuery query = new BatchedQuery();
        query.subqueries = 0;
        query.database = database;
        query.head = "SELECT CASE WHEN LENGTH(contents) <= 1048576 THEN contents ELSE NULL END, read_time_seconds, read_time_nanos, document_type, path, LENGTH(contents) FROM remote_documents WHERE path IN (";
        query.argsHead = Collections.EMPTY_LIST;
        query.tail = ") ORDER BY path";
        query.argsIterator = paths.iterator();
        BackgroundQueue queue = new BackgroundQueue();
        while (((Iterator) query.argsIterator).hasNext()) {
            query.nextBatch().forEach(new RowReader(this, queue, results, 1));
        }
        queue.drain();
        ((Holder) fourth).record(database);
        synchronized (results) {
            return results;
        }
    }

    @Override
    public void removeAll(ArrayList keys) {
        if (keys.isEmpty()) {
            return;
        }
        ArrayList paths = new ArrayList<>();
        ImmutableSortedMap deleted = DocumentMaps.EMPTY;
        int size = keys.size();
        for (int index = 0; index < size; index++) {
            DocumentKey key = (DocumentKey) keys.get(index);
            paths.add(PathCodec.encode(key.path));
            deleted = deleted.insert(key, MutableDocument.noDocument(key, SnapshotVersion.NONE));
        }
        SqlDatabase database = (SqlDatabase) first;
        List argsHead = Collections.EMPTY_LIST;
        Iterator iterator = paths.iterator();
        // Delete in batches of at most 900 bound arguments
        while (iterator.hasNext()) {
            ArrayList args = new ArrayList<>(argsHead);
            for (int count = 0; iterator.hasNext() && count < 900 - argsHead.size(); count++) {
                args.add(iterator.next());
            }
            Object[] values = args.toArray();
            database.execute("DELETE FROM remote_documents WHERE path IN (" + Strings.repeat("?", values.length, ", ") + ")", values);
        }
        ((IndexManager) third).updateIndexEntries(deleted);
    }

    @Override
    public void onComplete(Task task) {
        RecaptchaFallback fallback = (RecaptchaFallback) first;
        TaskCompletionSource source = (TaskCompletionSource) second;
        FirebaseAuth firebaseAuth = (FirebaseAuth) third;
        Activity activity = (Activity) fourth;
        if (task.isSuccessful() && task.getResult() != null
                && !TextUtils.isEmpty(((IntegrityTokenResponse) task.getResult()).token())) {
            String token = ((IntegrityTokenResponse) task.getResult()).token();
            source.setResult(new TokenResult(null, token, null));
            return;
        }
        String message = task.getException() == null ? "" : task.getException().getMessage();
        Joiner.warn("Play Integrity Token fetch failed, falling back to Recaptcha", message, "b");
        fallback.fallBack(firebaseAuth, activity, source);
    }

    @Override
    public Map getAllInCollectionGroup(String collectionGroup, IndexOffset offset, int limit) {
        List parents = ((IndexManager) third).getCollectionParents(collectionGroup);
        ArrayList paths = new ArrayList<>(parents.size());
        for (ResourcePath parent : (List<ResourcePath>) parents) {
            paths.add(parent.append(collectionGroup));
        }
        if (paths.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        if (paths.size() * 9 < 900) {
            return queryRemoteDocuments(paths, offset, limit, null, null, null);
        }
        HashMap results = new HashMap<>();
        int end;
        for (int start = 0; start < paths.size(); start = end) {
            int size = paths.size();
            end = start + 100;
            results.putAll(queryRemoteDocuments(paths.subList(start, Math.min(size, end)), offset, limit, null, null, null));
        }
        OffsetComparator comparator = IndexOffset.COMPARATOR;
        if (results.size() <= limit) {
            return results;
        }
        ArrayList entries = new ArrayList<>(results.entrySet());
        Collections.sort(entries, new EntryComparator(comparator, 2));
        HashMap limited = new HashMap<>();
        for (int index = 0; index < limit; index++) {
            limited.put(((Map.Entry) entries.get(index)).getKey(), ((Map.Entry) entries.get(index)).getValue());
        }
        return limited;
    }

    public Fragment findActiveFragment(String who) {
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) second).get(who);
        if (stateManager != null) {
            return stateManager.fragment;
        }
        return null;
    }

    public Fragment findFragmentByWho(String who) {
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) second).values()) {
            if (stateManager != null) {
                Fragment fragment = stateManager.fragment;
                if (!who.equals(fragment.who)) {
                    fragment = fragment.childManager.store.findFragmentByWho(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public ArrayList getActiveStateManagers() {
        ArrayList managers = new ArrayList<>();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) second).values()) {
            if (stateManager != null) {
                managers.add(stateManager);
            }
        }
        return managers;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 28: {
                RecaptchaAction action = (RecaptchaAction) second;
                FirebaseAuth firebaseAuth = (FirebaseAuth) third;
                String tenant = (String) first;
                RecaptchaFallback fallback = (RecaptchaFallback) fourth;
                Task result;
                if (task.isSuccessful()) {
                    result = Tasks.forResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Checks.checkNotNull(exception);
                    if (exception instanceof AuthException && ((AuthException) exception).code.endsWith("MISSING_RECAPTCHA_TOKEN")) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper",
                                    "Falling back to recaptcha enterprise flow for action "
                                    .concat(String.valueOf(action)));
                        }
                        if (firebaseAuth.v() == null) {
                            RecaptchaManager created = new RecaptchaManager(firebaseAuth.a, firebaseAuth);
                            synchronized (firebaseAuth) {
                                firebaseAuth.l = created;
                            }
                        }
                        RecaptchaManager manager = firebaseAuth.v();
                        Task verification = manager.verify(tenant, Boolean.FALSE, action);
                        SwitchHolder retry = new SwitchHolder(tenant, manager, action, fallback, 29);
                        result = verification.continueWithTask(fallback).continueWithTask(retry);
                    } else {
                        Log.e("RecaptchaCallWrapper",
                                "Initial task failed for action " + action + "with exception - "
                                + exception.getMessage());
                        result = Tasks.forException(exception);
                    }
                }
                return result;
            }
            default: {
                String tenant = (String) first;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Checks.checkNotNull(exception);
                    if (exception instanceof AuthException && ((AuthException) exception).code.endsWith("INVALID_RECAPTCHA_TOKEN")) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper",
                                    "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant "
                                    + tenant);
                        }
                        task = ((RecaptchaManager) second).verify(tenant, Boolean.TRUE, (RecaptchaAction) third)
                                .continueWithTask((RecaptchaFallback) fourth);
                    }
                }
                return task;
            }
        }
    }

    public ArrayList getActiveFragments() {
        ArrayList fragments = new ArrayList<>();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) second).values()) {
            if (stateManager != null) {
                fragments.add(stateManager.fragment);
                continue;
            }
            fragments.add(null);
        }
        return fragments;
    }

    public HashMap queryRemoteDocuments(List paths, IndexOffset offset, int limit, DocumentType type, Check filter, k0_2 context) {
        Timestamp readTime = offset.readVersion.timestamp;
        DocumentKey lastKey = offset.documentKey;
        StringBuilder sql = Strings.repeat(Concat.appendParts(new StringBuilder("SELECT CASE WHEN LENGTH(contents) <= 1048576 THEN contents ELSE NULL END, read_time_seconds, read_time_nanos, document_type, path, LENGTH(contents) FROM remote_documents WHERE path >= ? AND path < ? AND path_length = ? "),
                type == null ? "" : " AND (document_type IS NULL OR document_type = ?) ",
                "AND (read_time_seconds > ? OR ( read_time_seconds = ? AND read_time_nanos > ?) OR ( read_time_seconds = ? AND read_time_nanos = ? and path > ?)) "),
                paths.size(), " UNION ");
        sql.append("ORDER BY read_time_seconds, read_time_nanos, path LIMIT ?");
        int argsPerPath;
        if (type != null) {
            argsPerPath = 1;
        } else {
            argsPerPath = 0;
        }
        argsPerPath += 9;
        Object[] args = new Object[paths.size() * argsPerPath + 1];
        Iterator iterator = paths.iterator();
        int position = 0;
        while (iterator.hasNext()) {
            BasePath path = (ResourcePath) iterator.next();
            String prefix = PathCodec.encode(path);
            args[position] = prefix;
            // Upper bound: the encoded path with its trailing separator incremented
            StringBuilder successor = new StringBuilder(prefix);
            int last = successor.length() - 1;
            char lastChar = successor.charAt(last);
            Assert.check("successor may only operate on paths generated by encode", lastChar == '\u0001');
            successor.setCharAt(last, (char) (lastChar + 1));
            args[position + 1] = successor.toString();
            int next = position + 3;
            args[position + 2] = path.segments.size() + 1;
            if (type != null) {
                args[next] = type.code;
                next = position + 4;
            }
            args[next] = readTime.seconds;
            args[next + 1] = readTime.seconds;
            args[next + 2] = readTime.nanos;
            args[next + 3] = readTime.seconds;
            args[next + 4] = readTime.nanos;
            args[next + 5] = PathCodec.encode(lastKey.path);
            position = next + 6;
        }
        args[position] = limit;
        BackgroundQueue queue = new BackgroundQueue();
        HashMap results = new HashMap<>();
        SqlQuery query = ((SqlDatabase) first).prepare(sql.toString());
        query.bind(args);
        int rows = query.forEach(new FilteredRowReader(this, queue, results, filter, 1));
        if (context != null) {
            context.b += rows;
        }
        queue.drain();
        ((Holder) fourth).record((SqlDatabase) first);
        synchronized (results) {
            return results;
        }
    }

    public ImmutableSortedMap getDocuments(Iterable keys) {
        return getOverlayedDocuments(((RemoteDocumentStore) first).getAll(keys), new HashSet<>());
    }

    public ImmutableSortedMap getQueryDocuments(Query query, IndexOffset offset, k0_2 context) {
        HashMap overlays = ((OverlayStore) third).getOverlaysInCollection(query.path, offset.batchId);
        return mergeOverlays(overlays, ((RemoteDocumentStore) first).getMatching(new QueryTarget(query), offset, overlays.keySet(), context),
                new Operation(query, 11));
    }

    public ImmutableSortedMap getPipelineDocuments(Target target, IndexOffset offset, k0_2 context) {
        RemoteDocumentStore store = (RemoteDocumentStore) first;
        target.getClass();
        Pipeline pipeline = ((PipelineTarget) target).pipeline;
        Serializer serializer = pipeline.serializer;
        SourceType source = PathCodec.sourceOf(pipeline);
        ArrayList stages = pipeline.stages;
        SourceType collectionGroupSource = SourceType.COLLECTION_GROUP;
        if (source == collectionGroupSource) {
            String collectionId;
            if (PathCodec.sourceOf(pipeline) == collectionGroupSource) {
                Assert.check("Pipeline source is CollectionGroup but stages are empty.", !stages.isEmpty());
                Stage firstStage = (Stage) Lists.first(stages);
                if (firstStage instanceof CollectionGroupSource) {
                    collectionId = ((CollectionGroupSource) firstStage).collectionId;
                } else {
                    collectionId = null;
                }
            } else {
                collectionId = null;
            }
            Assert.check("Pipeline source type is COLLECTION_GROUP but is missing", collectionId != null);
            ImmutableSortedMap results = DocumentMaps.EMPTY;
            // Run the pipeline once per parent collection, with the group source replaced by that collection
            for (ResourcePath parent : (List<ResourcePath>) ((IndexManager) fourth).getCollectionParents(collectionId)) {
                ResourcePath collection = parent.append(collectionId);
                ArrayList rewritten = new ArrayList<>(Iterables.sizeOr(stages, 10));
                int size = stages.size();
                for (int index = 0; index < size; index++) {
                    Stage stage = (Stage) stages.get(index);
                    if (stage instanceof CollectionGroupSource) {
                        stage = new CollectionSource(collection, serializer, SourceOptions.DEFAULT);
                    }
                    rewritten.add(stage);
                }
                Pipeline collectionPipeline = new Pipeline(serializer, pipeline.options, rewritten, null);
                for (Map.Entry entry : (Iterable<Map.Entry>) getPipelineDocuments(new PipelineTarget(collectionPipeline), offset, context)) {
                    results = results.insert((DocumentKey) entry.getKey(), (MutableDocument) entry.getValue());
                }
            }
            return results;
        }
        int batchId = offset.batchId;
        OverlayStore overlayStore = (OverlayStore) third;
        Map overlays;
        if (source != SourceType.COLLECTION) {
            if (source != SourceType.DOCUMENTS) {
                Failures.raiseFor(pipeline, "GetOverlaysForPipeline: Unrecognized pipeline source type for pipeline ");
                return null;
            }
            List documents = Arrays.asList(PathCodec.documentsOf(pipeline));
            Assert.check("Pipeline source type is DOCUMENTS but is missing", documents != null);
            TreeSet keys = new TreeSet<>();
            for (String path : (List<String>) documents) {
                keys.add(new DocumentKey(ResourcePath.fromString(path)));
            }
            overlays = overlayStore.getOverlays(keys);
        } else {
            String collection = PathCodec.collectionOf(pipeline);
            Assert.check("Pipeline source type is COLLECTION but is missing", collection != null);
            overlays = overlayStore.getOverlaysInCollection(ResourcePath.fromString(collection), batchId);
        }
        HashMap remoteDocuments;
        if (source != SourceType.COLLECTION) {
            if (source != SourceType.DOCUMENTS) {
                Failures.raiseFor(pipeline, "Invalid pipeline source to execute offline: ");
                return null;
            }
            List documents = Arrays.asList(PathCodec.documentsOf(pipeline));
            HashSet keys = new HashSet<>();
            for (String path : (List<String>) documents) {
                keys.add(new DocumentKey(ResourcePath.fromString(path)));
            }
            remoteDocuments = store.getAll(keys);
        } else {
            remoteDocuments = store.getMatching(target, offset, overlays.keySet(), context);
        }
        return mergeOverlays(overlays, remoteDocuments, new Operation(pipeline, 12));
    }

    public ImmutableSortedMap getDocumentsMatching(Target target, IndexOffset offset, k0_2 context) {
        target.getClass();
        if (target instanceof QueryTarget) {
            Query query = ((QueryTarget) target).query;
            boolean isDocumentQuery = query.isDocumentQuery();
            String collectionGroup = query.collectionGroup;
            ResourcePath path = query.path;
            if (isDocumentQuery) {
                ArraySortedMap empty = DocumentMaps.EMPTY;
                DocumentKey key = new DocumentKey(path);
                Overlay overlay = ((OverlayStore) third).getOverlay(key);
                MutableDocument document;
                if (overlay != null && !(overlay.mutation instanceof PatchMutation)) {
                    document = MutableDocument.invalid(key);
                } else {
                    document = ((RemoteDocumentStore) first).getDocument(key);
                }
                if (overlay != null) {
                    overlay.mutation.applyToLocalView(document, FieldMask.EMPTY, new Timestamp(new Date()));
                }
                return document.isFoundDocument() ? empty.insert(document.key, document) : empty;
            }
            if (collectionGroup != null) {
                Assert.check("Currently we only support collection group queries at the root.", path.isEmpty());
                ImmutableSortedMap results = DocumentMaps.EMPTY;
                for (ResourcePath parent : (List<ResourcePath>) ((IndexManager) fourth).getCollectionParents(collectionGroup)) {
                    ResourcePath collection = parent.append(collectionGroup);
                    for (Map.Entry entry : (Iterable<Map.Entry>) getQueryDocuments(new Query(collection, null, query.filters, query.orderBy,
                            query.limit, query.limitType, query.startAt, query.endAt), offset, context)) {
                        results = results.insert((DocumentKey) entry.getKey(), (MutableDocument) entry.getValue());
                    }
                }
                return results;
            }
            return getQueryDocuments(query, offset, context);
        }
        return getPipelineDocuments(target, offset, context);
    }

    @Override
    public void zza_3(String code) {
        Status status = StatusCodes.toStatus(code);
        ((com.google.android.gms.internal.firebase_auth_api.c0_2) third).a(status);
    }

    public SwitchHolder(Holder timers, Serializer serializer) {
        kind = 22;
        timers.getClass();
        first = timers;
        second = serializer;
        third = new Object();
        fourth = new LinkedHashMap<>();
    }

    public SwitchHolder(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, int kind) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
    }

    public SwitchHolder(PreferenceStore store, String key) {
        kind = 3;
        fourth = store;
        Checks.checkNotEmpty(key);
        first = key;
        second = new Bundle();
    }

    public SwitchHolder(e9_2 client, String tenant, String code, com.google.android.gms.internal.firebase_auth_api.c0_2 callback) {
        kind = 7;
        first = tenant;
        second = code;
        third = callback;
        Objects.requireNonNull(client);
        fourth = client;
    }

    public SwitchHolder(e9_2 client, Credential credential, String tenant, com.google.android.gms.internal.firebase_auth_api.c0_2 callback) {
        kind = 6;
        second = credential;
        first = tenant;
        third = callback;
        Objects.requireNonNull(client);
        fourth = client;
    }

    public SwitchHolder(Status status, Resolution resolution, String tenant, String code) {
        kind = 5;
        second = status;
        third = resolution;
        first = tenant;
        fourth = code;
    }

    public SwitchHolder(Handler handler, Listener listener) {
        kind = 4;
        handler.getClass();
        first = handler;
        second = listener;
        third = new AtomicBoolean(false);
        fourth = new DispatchRunnable(this, 5);
    }

    public SwitchHolder(ua_2 source) {
        kind = 12;
        first = new HashMap<>(source.a);
        second = new HashMap<>(source.b);
        third = new HashMap<>(source.c);
        fourth = new HashMap<>(source.d);
    }

    public SwitchHolder(FunctionsClient client, String name, CallOptions options) {
        kind = 24;
        second = client;
        first = name;
        third = null;
        fourth = options;
    }

    public SwitchHolder(FunctionsClient client, URL url, CallOptions options) {
        kind = 24;
        second = client;
        first = null;
        third = url;
        fourth = options;
    }

    public SwitchHolder(Context context) {
        kind = 21;
        fourth = new ArrayList<>();
        Assert.check("Context must be non-null", context != null);
        first = context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        second = connectivityManager;
        Application application = (Application) context.getApplicationContext();
        AtomicBoolean state = new AtomicBoolean();
        application.registerActivityLifecycleCallbacks(new LifecycleTracker(this, state));
        application.registerComponentCallbacks(new MemoryCallbacks(state));
        // Without a ConnectivityManager, connectivity changes come from the broadcast instead
        if (connectivityManager != null) {
            NetworkCallback callback = new NetworkCallback(this, 0);
            connectivityManager.registerDefaultNetworkCallback(callback);
            third = new Action(2, this, callback);
        } else {
            ConnectivityReceiver receiver = new ConnectivityReceiver(this, 0);
            context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            third = new Action(3, this, receiver);
        }
    }

    public SwitchHolder(Operation operation) {
        kind = 2;
        first = operation;
        second = new EventDispatcher();
        third = new LinkedHashSet<>();
        fourth = new LinkedHashSet<>();
    }

    public SwitchHolder(SqlDatabase database, LocalSerializer serializer) {
        kind = 17;
        fourth = new Holder(13);
        first = database;
        second = serializer;
    }

    public SwitchHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public SwitchHolder(Registrar registrar) {
        kind = 1;
        fourth = registrar;
        first = new Callback(6, registrar.app, Mode.DEFAULT);
        second = new TaskCompletionSource<>();
        third = new ArrayList<>();
    }

    public SwitchHolder(TrackGroup group, boolean[] flags) {
        kind = 19;
        first = group;
        second = flags;
        int length = group.length;
        third = new boolean[length];
        fourth = new boolean[length];
    }
}
