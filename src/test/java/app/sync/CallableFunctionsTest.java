/*
 * Tests FunctionsClient calls through SwitchHolder against a local FunctionsBackend. setUp routes
 * the client to the backend through an emulator host. It registers an echo function that returns
 * its data joined with three request headers, so each answer shows which tokens were sent. Calls
 * are made by function name or by full URL, with normal or limited-use App Check tokens. Backend
 * failures surface as FunctionsError.
 */
package app.sync;

import static org.junit.Assert.*;

import app.CallableOptions;
import backend.FunctionsBackend;
import callable.*;
import com.google.android.gms.tasks.Task;
import emulator.EmulatorHost;
import functions.*;
import interop.InteropSource;
import java.net.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tokens.TokenSource;

@RunWith(RobolectricTestRunner.class)
public class CallableFunctionsTest {
    FunctionsBackend backend;
    FunctionsClient client;
    CallOptions options = new CallOptions(new CallableOptions(false));

    @Before
    public void setUp() throws Exception {
        backend = new FunctionsBackend();
        // Concatenates the data with the Authorization, instance-ID and App Check headers; an
        // absent header appears as "null".
        backend.register("echo", (d, h, s) -> d + h.getFirst("Authorization") + h.getFirst("Firebase-Instance-ID-Token") + h.getFirst("X-Firebase-AppCheck"));
        backend.register("fail", (d, h, s) -> { throw new FunctionsBackend.Failure("PERMISSION_DENIED", "no", null); });
        TokenSource auth = new TokenSource();
        auth.token = "A";
        InteropSource check = new InteropSource();
        check.token = "a";
        // The limited-use App Check token differs from the normal one so the tests can tell which
        // one was sent.
        check.limitedUse.token = "b";
        Executor ex = Executors.newCachedThreadPool();
        client = new FunctionsClient("p", "r", new ContextProvider(auth, new TokenSource(), check, ex), ex);
        URI o = URI.create(backend.origin());
        // Points the client at the local backend's host and port.
        client.emulator = new EmulatorHost(o.getHost(), o.getPort());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static Task<Object> done(Task<Object> t) throws Exception {
        CountDownLatch l = new CountDownLatch(1);
        // Runnable::run counts down on the completing thread. The await fails the test if no
        // outcome arrives within 20 seconds.
        t.addOnCompleteListener(Runnable::run, x -> l.countDown());
        assertTrue(l.await(20, TimeUnit.SECONDS));
        return t;
    }

    @Test
    public void callAnswersByNameOrUrlAndFailsWithCode() throws Exception {
        // "5Bearer Anulla" is data 5, the bearer token A, no instance-ID token ("null"), then App
        // Check token a.
        assertEquals("5Bearer Anulla", done(new SwitchHolder(client, "echo", options).call(5)).getResult());
        CallOptions limited = new CallOptions(new CallableOptions(true));
        // Limited-use options switch the App Check header to the limited token b.
        assertEquals("5Bearer Anullb", done(new SwitchHolder(client, "echo", limited).call(5)).getResult());
        // The path /p/r/echo is project p, region r and function echo, matching the client's
        // setup.
        URL url = new URL(backend.origin() + "/p/r/echo");
        assertEquals("uBearer Anulla", done(new SwitchHolder(client, url, options).call("u")).getResult());
        // The backend's PERMISSION_DENIED status and message become the error's code and message.
        FunctionsError e = (FunctionsError) done(new SwitchHolder(client, "fail", options).call(1)).getException();
        assertEquals(ErrorCode.PERMISSION_DENIED, e.code);
        assertEquals("no", e.getMessage());
    }

    // Streams: DispatchCallbackFunctionsTest.
    @Test(expected = IllegalStateException.class)
    public void openCallNeedsNameOrUrl() {
        // Neither a name nor a URL is given, so opening the call throws.
        new SwitchHolder(client, (String) null, options).openCall(1);
    }
}
