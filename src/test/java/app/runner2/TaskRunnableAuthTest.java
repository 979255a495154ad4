/*
 * Tests the auth mode of TaskRunnable (mode 0). verify starts the runnable on its own thread and
 * completes the source task with the given outcome. It then waits for the thread and returns the
 * task carried by the AuthRequest. A TokenResult yields "session:1", while a failed source leaves
 * the request's task incomplete.
 */
package app.runner2;

import static org.junit.Assert.*;

import auth.TokenResult;
import com.google.android.gms.internal.firebase_auth_api.z1_2;
import com.google.android.gms.tasks.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import verification.AuthRequest;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableAuthTest {
    static Task verify(Object outcome) throws Exception {
        var s = new TaskCompletionSource();
        var r = new AuthRequest("t");
        var t = new Thread(new TaskRunnable(new AuthVerifier(), s, RuntimeEnvironment.getApplication(), new z1_2("1"), r, 0));
        t.start();
        if (outcome instanceof Exception e) s.setException(e); else s.setResult(outcome);
        // The 20-second bound keeps a stuck runnable from hanging the test, and the isAlive check
        // turns such a hang into a failure.
        t.join(20000);
        assertFalse(t.isAlive());
        return r.result.getTask();
    }

    @Test
    public void verifiesOnceAppVerificationSucceeds() throws Exception {
        assertEquals("session:1", verify(new TokenResult(null, "i", null)).getResult());
        assertFalse(verify(new Exception()).isComplete());
    }
}
