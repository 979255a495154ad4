/*
 * Checks DispatchCallback types 3 and 4 as FirebaseAuth listeners. Each sends "appName:user"
 * strings to its sink from onListen until onCancel.
 */
package app.tasks;

import static org.junit.Assert.*;

import appcore.AppInstance;
import channel.EventEmitter;
import com.google.firebase.auth.FirebaseAuth;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackAuthTest {
    static EventEmitter sink(List<String> l) {
        return new EventEmitter() {
            public void success(Object e) { l.add(((Map) e).get("appName") + ":" + ((Map) e).get("user")); }
            public void error(String c, String m, Object d) {}
        };
    }

    @Test
    public void authStateAndIdTokenStreamUntilCancelled() {
        var auth = new FirebaseAuth(AppInstance.initialize(RuntimeEnvironment.getApplication(), "dc", null));
        List<String> s3 = new ArrayList<>(), s4 = new ArrayList<>();
        var c3 = new DispatchCallback(auth, 3);
        var c4 = new DispatchCallback(auth, 4);
        // Listening immediately reports the current user, which is still null.
        c3.onListen(null, sink(s3));
        c4.onListen(null, sink(s4));
        Map u = Map.of("uid", "u");
        auth.updateUser(u);
        // The same user is set twice: type 3 reports it once while type 4 reports both updates.
        auth.updateUser(u);
        c3.onCancel(null);
        c4.onCancel(null);
        // After both cancels, this update reaches neither sink.
        auth.updateUser(null);
        assertEquals(List.of("dc:null", "dc:{uid=u}"), s3);
        assertEquals(List.of("dc:null", "dc:{uid=u}", "dc:{uid=u}"), s4);
    }
}
