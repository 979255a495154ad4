/*
 * Robolectric tests that drive SwitchHolder through separate setups, each picked by a different
 * constructor and often an integer argument. The setups cover cached permission checks on a shared
 * instance, back-handler registration, Bundle persistence in SharedPreferences, a fragment store,
 * engine and span helpers, a connectivity monitor, keyed work timeouts and provider factories.
 * Each test builds its own holder and checks results through the generic fields first to fourth,
 * the Android shadows or captured logs. All tests share the application and one private
 * SharedPreferences file named "t".
 */
package app.sync;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static network.NetworkStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLog.getLogsForTag;

import analytics.*;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.text.style.*;
import common.Holder;
import deps.Dependency;
import di.Binding;
import fragments.*;
import functions.ContextProvider;
import interop.InteropSource;
import io.flutter.view.*;
import java.io.File;
import java.util.*;
import java.util.concurrent.Executor;
import lazy.LazyValue;
import navigation.*;
import network.NetworkCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import tokens.TokenSource;
import util.Consumer;
import work.WorkKey;

@RunWith(RobolectricTestRunner.class)
public class SwitchHolderAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("t", 0);

    /**
     * Each call makes a fresh holder over the same preferences and key "k". A value written by one
     * holder and read back by another must therefore have gone through SharedPreferences, not
     * instance memory.
     */
    private SwitchHolder bundles(Config config) {
        return new SwitchHolder(new PreferenceStore(new AnalyticsContext(config, new AnalyticsLog()), prefs), "k");
    }

    @Test
    public void sharedInstanceCachesPermissionChecks() {
        // Clears the static singleton so getInstance builds a new holder; otherwise cached
        // permission answers from an earlier test would leak in.
        SwitchHolder.instance = null;
        SwitchHolder h = SwitchHolder.getInstance();
        assertSame(h, SwitchHolder.getInstance());
        // Level 3 is Log.DEBUG, so the permission messages for this tag are captured by ShadowLog.
        ShadowLog.setLoggable("FirebaseMessaging", 3);
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
        // The second pass flips both permissions, yet the same answers are expected, so the holder
        // answers from its first check.
        for (int i = 0; i < 2; i++) {
            assertTrue(h.hasWakeLockPermission(app));
            assertFalse(h.hasNetworkStatePermission(app));
            shadowOf(app).denyPermissions("android.permission.WAKE_LOCK");
            shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        }
        List<ShadowLog.LogItem> l = getLogsForTag("FirebaseMessaging");
        // Only two entries after two passes, and the later one names ACCESS_NETWORK_STATE, so the
        // checks were not repeated.
        assertEquals(2, l.size());
        assertTrue(l.get(1).msg.startsWith("Missing Permission: android.permission.ACCESS_NETWORK_STATE "));
    }

    @Test
    public void backHandlersAndPredictiveBackStart() {
        SwitchHolder h = new SwitchHolder(new core.Operation(null, 11));
        EventDispatcher d = (EventDispatcher) h.second;
        FragmentManager m = new FragmentManager();
        EventHandler a = new EventHandler(m);
        PriorityHandler p = new PriorityHandler(m);
        h.addHandler(a);
        h.addHandler(a);
        // Only some priority values are accepted: 2 is rejected with this message, and 0 is
        // accepted on the next line.
        assertEquals("Unsupported priority value: 2", assertThrows(IllegalArgumentException.class, () -> h.addPriorityHandler(p, 2)).getMessage());
        h.addPriorityHandler(p, 0);
        // Handler a was added twice and p once, yet only two callbacks are registered, so the
        // repeated addHandler adds no entry.
        assertEquals(2, d.callbacks.size());
        List<Object> events = new ArrayList<>();
        d.events.collectors.add(events::add);
        BackEvent e = new BackEvent();
        h.dispatchBackStarted(a, e);
        // Dispatching the same start twice still leaves one pending action and one StartedEvent
        // carrying e. The priority handler p, not a, ends up as the active callback's owner.
        h.dispatchBackStarted(a, e);
        assertSame(p, d.callback.owner);
        assertTrue(m.backPrepared);
        assertEquals(1, m.pendingActions.size());
        assertSame(e, ((StartedEvent) events.get(0)).event);
    }

    @Test
    public void bundlePersistsThroughPreferences() {
        Config c = new Config();
        Bundle b = new Bundle();
        b.putDouble("d", 1.5);
        b.putLong("l", 7L);
        b.putString("s", "x");
        b.putIntArray("ia", new int[] {1, 2});
        // No ARRAY_VALUES flag yet, so the int array is not persisted and only d, l and s come
        // back: size 3.
        bundles(c).putBundle(b);
        Bundle got = bundles(c).getBundle();
        assertEquals(1.5, got.getDouble("d"), 0);
        assertEquals(7L, got.getLong("l"));
        assertEquals("x", got.getString("s"));
        assertEquals(3, got.size());
        // Config c is shared by every holder that bundles(c) builds, so enabling the flag here
        // affects all later reads and writes.
        c.enabled.add(Flags.ARRAY_VALUES);
        b.putLongArray("la", new long[] {3L});
        bundles(c).putBundle(b);
        got = bundles(c).getBundle();
        assertArrayEquals(new int[] {1, 2}, got.getIntArray("ia"));
        assertArrayEquals(new long[] {3L}, got.getLongArray("la"));
        // Five keys now survive: d, l, s, ia and la.
        assertEquals(5, got.size());
        // Storing an empty Bundle removes key "k" instead of writing an empty value.
        bundles(c).putBundle(new Bundle());
        assertFalse(prefs.contains("k"));
        assertTrue(bundles(c).getBundle().isEmpty());
        // Of the three hand-written entries only "c" is read back; the other two are rejected by
        // the parser.
        prefs.edit().putString("k", "[{'n':'a','t':'q','v':'1'},{'n':'b','t':'l','v':'z'},{'n':'c','t':'s','v':'ok'}]").commit();
        assertEquals(Set.of("c"), bundles(c).getBundle().keySet());
        // Malformed JSON yields an empty Bundle rather than an exception.
        prefs.edit().putString("k", "{").commit();
        assertTrue(bundles(c).getBundle().isEmpty());
        // The rejected inputs above leave four log entries under the "FA" tag in total.
        assertEquals(4, getLogsForTag("FA").size());
    }

    @Test
    public void fragmentStore() {
        FragmentManager m = new FragmentManager();
        SwitchHolder s = m.store;
        assertTrue(s.getAddedFragments().isEmpty());
        Fragment f = new Fragment("a"), child = new Fragment("c");
        s.addFragment(f);
        // A second add of the same fragment throws, and f stays in the added list only once.
        assertEquals("Fragment already added: Fragment{a}", assertThrows(IllegalStateException.class, () -> s.addFragment(f)).getMessage());
        assertTrue(f.added);
        assertEquals(List.of(f), s.getAddedFragments());
        FragmentStateManager fs = new FragmentStateManager(f);
        s.makeActive(fs);
        // A second state manager for a fragment that is already active does not replace the first
        // one; the active list still holds only fs.
        s.makeActive(new FragmentStateManager(f));
        f.childManager.store.makeActive(new FragmentStateManager(child));
        assertSame(f, s.findActiveFragment("a"));
        // findFragmentByWho also reaches child, which is registered only in f's child fragment
        // manager.
        assertSame(child, s.findFragmentByWho("c"));
        assertEquals(List.of(fs), s.getActiveStateManagers());
        f.retained = true;
        m.retained.fragments.add(f);
        // Making a retained fragment inactive drops it from the manager's retained set. Its active
        // slot stays behind as null, as the next assertion shows.
        s.makeInactive(fs);
        assertTrue(m.retained.fragments.isEmpty());
        assertEquals(Collections.singletonList(null), s.getActiveFragments());
        Bundle b = new Bundle();
        // setBundle returns the previous mapping for the key: null the first time, then b when the
        // value is replaced with null.
        assertNull(s.setBundle("k", b));
        assertSame(b, s.setBundle("k", null));
    }

    @Test
    public void engineHelpersAndLabel() {
        SwitchHolder h = new SwitchHolder(15);
        assertEquals(new File(app.getDir("lib", 0), System.mapLibraryName("flutter")), h.getFlutterLibraryFile(app));
        // Nothing is logged while fourth is unset. After it is set, "b 2" is the first FlutterJNI
        // entry, so the first call wrote nothing.
        h.traceFormatted("a %d", 1);
        h.fourth = "logger";
        h.traceFormatted("b %d", 2);
        assertEquals("b 2", getLogsForTag("FlutterJNI").get(0).msg);
        // The expected string lists spans in getSpans order as "type-or-locale start-end". The two
        // list entries give a TtsSpan over 0-5 and a "fr" LocaleSpan over 6-11. A URLSpan and a
        // "de" LocaleSpan then cover all 11 characters.
        var s = new SwitchHolder("hello world", List.of(new p_2(0, 5, 1), new n_2(6, 11, "fr")), "de", "u:x", 15).buildSpannable();
        String spans = "";
        for (Object o : s.getSpans(0, 11, Object.class)) {
            spans += (o instanceof LocaleSpan ? ((LocaleSpan) o).getLocale() : o.getClass().getSimpleName()) + " " + s.getSpanStart(o) + "-" + s.getSpanEnd(o) + ",";
        }
        assertEquals("TtsSpan 0-5,fr 6-11,URLSpan 0-11,de 0-11,", spans);
        // A null span list with empty locale and link strings produces no spans at all.
        assertEquals(0, new SwitchHolder("hi", null, "", "", 15).buildSpannable().getSpans(0, 2, Object.class).length);
    }

    @Test
    public void connectivityMonitor() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With a ConnectivityManager available, the holder registers a network callback, which the
        // test fetches from the shadow below.
        SwitchHolder h = new SwitchHolder(app);
        List<Object> seen = new ArrayList<>();
        ((List) h.fourth).add((Consumer) seen::add);
        NetworkCallback cb = (NetworkCallback) shadowOf(cm).getNetworkCallbacks().iterator().next();
        cb.onAvailable(null);
        cb.onLost(null);
        // After the UI-hidden trim, starting two activities yields a single extra REACHABLE, not
        // one per activity.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        for (int i = 0; i < 2; i++) Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of(REACHABLE, UNREACHABLE, REACHABLE), seen);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A null active network counts as not connected.
        assertFalse(h.isNetworkConnected());
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.CONNECTIVITY_SERVICE);
        SwitchHolder r = new SwitchHolder(app);
        seen.clear();
        ((List) r.fourth).add((Consumer) seen::add);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // Broadcast receivers run on the main looper, so it has to be idled before the listener
        // sees the event.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(UNREACHABLE), seen);
    }

    @Test
    public void workTimeoutsPostedAndCancelledByKey() {
        Holder timers = new Holder(22);
        timers.value = new Handler(Looper.getMainLooper());
        SwitchHolder h = new SwitchHolder(timers, null);
        Map map = (Map) h.fourth;
        WorkKey a = new WorkKey("a"), b = new WorkKey("b");
        h.scheduleTimeout(a);
        h.scheduleTimeout(b);
        // Cancelling b removes its map entry, leaving only a.
        h.cancelTimeout(b);
        assertEquals(Set.of(a), map.keySet());
        // Advances to one millisecond short of the 5,400,000 ms timeout. Rescheduling a then
        // replaces its timer, so a is still present after the original deadline passes.
        ShadowLooper.idleMainLooper(5_399_999, MILLISECONDS);
        h.scheduleTimeout(a);
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(map.containsKey(a));
        // A full timeout period after the reschedule, a's timer fires. It clears the map and
        // writes exactly one WorkTimer log entry.
        ShadowLooper.idleMainLooper(5_400_000, MILLISECONDS);
        assertTrue(map.isEmpty());
        assertEquals(1, getLogsForTag("WorkTimer").size());
    }

    @Test
    public void providersBuildFromBoundAndLazyValues() {
        TokenSource auth = new TokenSource(), id = new TokenSource();
        InteropSource check = new InteropSource();
        auth.token = "a";
        id.token = "i";
        check.token = "c";
        Executor direct = Runnable::run;
        // Type 23 builds a ContextProvider whose context carries three headers: a Bearer header
        // from auth, the instance ID token and the App Check token.
        Object p = new SwitchHolder(new Binding(auth), new Binding(id), new Binding(check), new Binding(direct), 23).get();
        assertEquals(Map.of("Authorization", "Bearer a", "Firebase-Instance-ID-Token", "i", "X-Firebase-AppCheck", "c"),
                ((ContextProvider) p).getContext(false).getResult());
        LazyValue scheduler = new LazyValue(scheduling.Scheduler::new);
        // Type 26 produces a type-25 holder. The executor is taken out of its LazyValue, and the
        // scheduler LazyValue, passed twice, yields the same instance in second and fourth. The
        // outer Dependency is resolved, leaving the inner one, which returns "x".
        SwitchHolder one = (SwitchHolder) new SwitchHolder(new LazyValue(() -> direct), scheduler, new Dependency(() -> new Dependency(() -> "x")), scheduler, 26).get();
        assertEquals(25, one.kind);
        assertSame(direct, one.first);
        assertSame(one.second, one.fourth);
        assertEquals("x", ((Dependency) one.third).get());
    }
}
