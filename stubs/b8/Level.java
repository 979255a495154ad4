// Stand-in for the measurement log level: writes to android.util.Log at its priority.
package b8;

import android.util.Log;

public class Level {
    final int p;

    Level(int p) {
        this.p = p;
    }

    public void a(String msg) {
        Log.println(p, "Measurement", msg);
    }

    public void b(Object arg, String msg) {
        a(msg + ": " + arg);
    }

    public void c(Object arg1, Object arg2, String msg) {
        a(msg + ": " + arg1 + ", " + arg2);
    }
}
