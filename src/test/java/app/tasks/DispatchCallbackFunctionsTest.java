/*
 * Runs DispatchCallback against a local FunctionsBackend. Type 1 wraps a FunctionsClient and
 * streams a callable function's messages, final result and errors to an EventEmitter. Type 2
 * replays a buffered list. Function "f" echoes non-null data as a stream message and then blocks
 * on gate; "check" returns the App Check header it received. tearDown opens the gate so blocked
 * calls end before the backend stops.
 */
package app.tasks;

import static java.util.Collections.singletonMap;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import backend.FunctionsBackend;
import callable.StreamingCall;
import channel.EventEmitter;
import functions.*;
import interop.InteropSource;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tokens.TokenSource;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackFunctionsTest {
    FunctionsBackend backend;
    CountDownLatch gate = new CountDownLatch(1);

    static class Sink implements EventEmitter {
        BlockingQueue<Object> q = new LinkedBlockingQueue<>();
        public void success(Object e) { q.add(e); }
        /**
         * Function errors are recorded by their message and any other error by its code, so each
         * event compares as one value.
         */
        public void error(String c, String m, Object d) { q.add("firebase_functions".equals(c) ? "" + m : c); }
        /**
         * Returns null if nothing arrives within 20 seconds, which lets a missing event fail an
         * assertion instead of hanging.
         */
        Object next() throws Exception { return q.poll(20, SECONDS); }
    }

    @Before
    public void setUp() throws Exception {
        backend = new FunctionsBackend();
        backend.register("f", (d, h, s) -> {
            if (d != null) s.send(d);
            return gate.await(60, SECONDS) ? "end" : null;
        });
        backend.register("check", (d, h, s) -> h.getFirst("X-Firebase-AppCheck"));
    }

    @After
    public void tearDown() {
        gate.countDown();
        backend.stop();
    }

    /**
     * Defaults to a non-limited App Check token and the backend's origin; the key-value pairs
     * override these, and the first event is returned.
     */
    Object listen(DispatchCallback dc, Sink sink, Object... kv) throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("limitedUseAppCheckToken", false);
        m.put("origin", backend.origin());
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        dc.onListen(m, sink);
        return sink.next();
    }

    DispatchCallback type1() {
        Executor ex = Executors.newSingleThreadExecutor();
        TokenSource none = new TokenSource();
        InteropSource check = new InteropSource();
        check.token = "a";
        check.limitedUse.token = "b";
        // Both token sources are empty, and App Check holds "a" for regular tokens and "b" for
        // limited-use ones, so "check" shows which one was sent.
        return new DispatchCallback(new FunctionsClient("p", "r", new ContextProvider(none, none, check, ex), ex), 1);
    }

    @Test
    public void listenChecksArgumentsAndStreams() throws Exception {
        DispatchCallback dc = type1();
        Sink s = new Sink();
        // An unusable origin gives a function error with a null message, which the sink records as
        // "null", and no emulator is configured.
        assertEquals("null", listen(dc, s, "functionName", "f", "origin", "nohost"));
        assertNull(((FunctionsClient) dc.state).emulator);
        assertEquals("null", listen(dc, s, "functionName", "f", "limitedUseAppCheckToken", null));
        assertEquals("Either functionName or functionUri must be set", listen(dc, s));
        assertEquals(singletonMap("result", "b"), listen(dc, s, "functionName", "check", "limitedUseAppCheckToken", true));
        assertEquals(singletonMap("result", "a"), listen(dc, s, "functionName", "check"));
        // A timeout of 300 runs out while f is still blocked on the gate, giving the
        // DEADLINE_EXCEEDED code.
        assertEquals("DEADLINE_EXCEEDED", listen(dc, s, "functionName", "f", "timeout", 300));
        // With the gate open, each later call of f sends its message first and then the result
        // "end".
        gate.countDown();
        assertEquals(singletonMap("message", 3), listen(dc, s, "functionName", "f", "parameters", 3));
        assertEquals(singletonMap("result", "end"), s.next());
        // Addressing the function by full URI instead of by name gives the same message and
        // result.
        assertEquals(singletonMap("message", 4), listen(dc, s, "functionUri", backend.origin() + "/p/r/f", "parameters", 4));
        assertEquals(singletonMap("result", "end"), s.next());
    }

    @Test
    public void cancelTellsListenersAndEndsLastCall() throws Exception {
        DispatchCallback solo = type1(), dc = type1();
        Sink a = new Sink(), b = new Sink(), c = new Sink();
        listen(solo, a, "functionName", "f", "parameters", 1);
        // Cancelling from another thread still reaches a's sink with the cancel message.
        CompletableFuture.runAsync(() -> solo.onCancel(null)).get(20, SECONDS);
        assertEquals("Stream was canceled", a.next());
        ((ExecutorService) ((FunctionsClient) solo.state).executor).submit(() -> {}).get(20, SECONDS);
        listen(dc, b, "functionName", "f", "parameters", 2);
        StreamingCall call = ((FunctionStreamListener) dc.holder).subscription.call;
        // A second listener, c, is attached directly to the same call that dc started.
        call.subscribe(new FunctionStreamListener(c));
        dc.onCancel(null);
        assertEquals("Stream was canceled", b.next());
        assertEquals("Stream was canceled", c.next());
        // Cancel notifies every listener but removes only dc's own, so the call keeps c and still
        // delivers c the result once the gate opens.
        assertEquals(1, call.listeners.size());
        gate.countDown();
        assertEquals(singletonMap("result", "end"), c.next());
        // After cancelling, neither a nor b receives anything more.
        assertTrue(a.q.isEmpty() && b.q.isEmpty());
    }

    @Test
    public void replaysBufferInOrderThenDropsSink() {
        DispatchCallback dc = new DispatchCallback(2);
        List<Object> buffer = (List<Object>) dc.state, events = Arrays.asList(singletonMap("n", 1), singletonMap("n", 2));
        buffer.addAll(events);
        Sink s = new Sink();
        dc.onListen(null, s);
        // The buffered events are replayed in their original order and the buffer is emptied. The
        // sink stays in holder until onCancel clears it.
        assertEquals(events, new ArrayList<>(s.q));
        assertTrue(buffer.isEmpty());
        assertSame(s, dc.holder);
        dc.onCancel(null);
        assertNull(dc.holder);
    }
}
