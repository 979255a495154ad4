// Stand-in for a job-intent service: a_3 its job engine, e its queued dd.n_2 work.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import java.util.ArrayList;

public abstract class a_2 extends Service {
    public dd.p_2 a_3;
    public final ArrayList<dd.n_2> e = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        a_3 = new dd.p_2(this);
    }

    // Processing finished: the service stops when no work is queued.
    public void c() {
        synchronized (e) {
            if (e.isEmpty()) stopSelf();
        }
    }
}
