// Stand-in for the workmanager plugin's BackgroundWorker (androidx.work worker and Dart engine can't run here).
package dev.fluttercommunity.workmanager;

import android.os.Handler;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import pigeon.WorkmanagerFlutterApi;

public class BackgroundWorker {
    // The stop reason; -256 while the work has not been stopped.
    public final AtomicInteger c = new AtomicInteger(-256);
    // The Dart engine handle, set once the engine runs; released when the work finishes.
    public Object h;
    // Set once the Dart task was sent.
    public final AtomicBoolean j = new AtomicBoolean(false);
    // The posted start timeout, if any.
    public Timeout i;
    public final Params e_2;
    public final WorkmanagerFlutterApi f;
    // What the work finished with, null while it runs.
    public Object result;

    public BackgroundWorker(Map<String, Object> inputData, WorkmanagerFlutterApi f) {
        this.e_2 = new Params(new Data(inputData));
        this.f = f;
    }

    // Finishes the work with the result and releases the engine; the ints are Kotlin default-argument bits.
    public static void d(BackgroundWorker worker, Object result, int reason, int mask) {
        worker.result = result;
        worker.h = null;
    }

    // The worker's parameters: b is the input data.
    public static class Params {
        public final Data b;

        Params(Data b) {
            this.b = b;
        }
    }

    // Input data: a holds the values.
    public static class Data {
        public final Map<String, Object> a;

        Data(Map<String, Object> a) {
            this.a = a;
        }

        // The string value under the key, or null.
        public String a(String key) {
            Object value = a.get(key);
            return value instanceof String ? (String) value : null;
        }
    }

    // A timeout runnable posted on a handler; posted stays true until it is removed or has run.
    public static class Timeout {
        public final AtomicBoolean posted = new AtomicBoolean(false);
        public final Handler handler;
        public final Runnable payload;

        public Timeout(Handler handler, Runnable payload) {
            this.handler = handler;
            this.payload = payload;
        }
    }
}
