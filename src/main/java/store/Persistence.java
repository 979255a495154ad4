/*
 * The base for storage back ends that run labelled transactions, plus a shared log helper.
 */
package store;

import android.util.Log;

import java.util.function.Supplier;

public abstract class Persistence {
    public abstract Object runTransaction(String label, Supplier body);

    public static void log(int level, String tag, String format, Object... args) {
        // level is an offset from VERBOSE: 0 gives VERBOSE, 1 gives DEBUG and 3 gives WARN.
        Log.println(Log.VERBOSE + level, tag, String.format(format, args));
    }
}
