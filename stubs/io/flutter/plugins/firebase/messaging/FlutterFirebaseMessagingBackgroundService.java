// Stand-in for the background messaging service: N queues intents until O.c (started) is set.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.os.IBinder;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares the static state O and intent list N across instances; onCreate stores the application
 * context in a.a_2.a, and binding is refused.
 */
public class FlutterFirebaseMessagingBackgroundService extends a_2 {
    public static class State {
        public final AtomicBoolean c = new AtomicBoolean();
    }

    public static final State O = new State();
    public static final List<Intent> N = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        a.a_2.a = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
