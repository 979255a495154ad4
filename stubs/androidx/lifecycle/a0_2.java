// Stand-in for a live-data holder: h() posts a value from any thread, the main looper sets it.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import app.runner.ActionRunnable;

public abstract class a0_2 {
    public static final Object k_3 = new Object();
    public final Object a_3 = new Object();
    public volatile Object f = k_3;
    public volatile Object e = k_3;

    public void h(Object v) {
        boolean post;
        synchronized (a_3) {
            post = f == k_3;
            f = v;
        }
        if (post) new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 1));
    }

    public void j(Object v) {
        e = v;
    }
}
