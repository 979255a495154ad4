/*
 * Robolectric tests for three small helpers. MessengerParcelable must survive a Parcel round trip
 * and compare by the binder it wraps. CountDownListener must count down a shared latch for a
 * successful, failed or cancelled task in both of its modes. Each DirectExecutor constant must run
 * work inline on the caller's thread and let the work's exceptions reach the caller.
 */
package app.runner;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallClassesTest {

    @Test
    public void messengerParcelableRoundTrip() {
        Binder binder = new Binder();
        MessengerParcelable m = new MessengerParcelable(binder);
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        // Rewinds the parcel to the start so createFromParcel reads the bytes that writeToParcel
        // just wrote, not from the end of the data.
        p.setDataPosition(0);
        MessengerParcelable back = MessengerParcelable.CREATOR.createFromParcel(p);
        assertEquals(m, back);
        // The parcelable's hash is the wrapped binder's hash, so equal wrappers of one binder hash
        // alike.
        assertEquals(binder.hashCode(), back.hashCode());
        assertNotEquals(m, new MessengerParcelable(new Binder()));
        assertNotEquals(m, "x");
        assertFalse(m.equals(null));
        assertEquals(3, MessengerParcelable.CREATOR.newArray(3).length);
    }

    @Test
    public void countDownOnEveryOutcomeInBothModes() {
        // Both mode 0 and mode 1 must count down on every outcome.
        for (int mode = 0; mode < 2; mode++) {
            CountDownLatch latch = new CountDownLatch(3);
            TaskCompletionSource<String> ok = new TaskCompletionSource<>();
            TaskCompletionSource<String> failed = new TaskCompletionSource<>();
            TaskCompletionSource<String> cancelled = new TaskCompletionSource<>();
            for (TaskCompletionSource<String> s : java.util.List.of(ok, failed, cancelled)) {
                // DIRECT runs each listener during the completing call, so the latch can be
                // checked straight after without waiting.
                s.getTask().addOnCompleteListener(DirectExecutor.DIRECT, new CountDownListener(latch, mode));
            }
            ok.setResult("v");
            failed.setException(new Exception("no"));
            // Cancellation is simulated by completing with a CancellationException, which must
            // still count as an outcome.
            cancelled.trySetException(new java.util.concurrent.CancellationException());
            assertEquals(0, latch.getCount());
        }
    }

    @Test
    public void directExecutorRunsOnTheCallersThread() {
        Thread[] ran = new Thread[1];
        for (DirectExecutor e : new DirectExecutor[] {DirectExecutor.DIRECT, DirectExecutor.DIRECT_SECONDARY, DirectExecutor.DIRECT_TERTIARY}) {
            ran[0] = null;
            e.execute(() -> ran[0] = Thread.currentThread());
            assertSame(Thread.currentThread(), ran[0]);
            try {
                // The exception must come out of execute unchanged, with its message intact.
                e.execute(() -> { throw new IllegalStateException("boom"); });
                fail();
            } catch (IllegalStateException expected) {
                assertEquals("boom", expected.getMessage());
            }
        }
    }
}
