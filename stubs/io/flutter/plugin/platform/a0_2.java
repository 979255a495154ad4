// Stand-in for the obfuscated online-state tracker of the document store: `a` is 1 unknown, 2 online, 3 offline.
package io.flutter.plugin.platform;

import android.util.Log;

import app.tasks.DispatchRunnable;

import timers.DelayedTask;
import util.AsyncQueue;
import util.TimerId;

public class a0_2 {
    public int a = 1;
    /** The pending timer that moves an unknown state to offline (DispatchRunnable case 24). */
    public Object d;

    /** Starts the 10 s timer while the state is unknown; call it on the queue. */
    public void b(AsyncQueue queue) {
        if (a == 1 && d == null) {
            d = queue.enqueueAfterDelay(TimerId.ONLINE_STATE_TIMEOUT, 10000L, new DispatchRunnable(this, 24));
        }
    }

    /** Logs why the backend could not be reached. */
    public void a(String reason) {
        Log.w("OnlineStateTracker", "Could not reach the backend: " + reason);
    }

    /** Moves to a state, cancelling the timer. */
    public void c(int state) {
        if (d != null) {
            ((DelayedTask) d).cancel();
            d = null;
        }
        a = state;
    }
}
