package logging;

import android.util.Log;

/** Writes to the Android log; level 1 is debug, 2 info, 3 warning, 4 error. */
public final class LogWriter {
    public static void log(int level, String tag, String message) {
        Log.println(Log.DEBUG + level - 1, tag, message);
    }
}
