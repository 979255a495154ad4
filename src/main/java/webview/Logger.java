/*
 * Logs an exception at error level under the tag webview, with its stack trace.
 */
package webview;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(Exception e) {
        Log.e("webview", e.toString(), e);
    }
}
