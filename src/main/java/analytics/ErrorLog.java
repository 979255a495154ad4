/*
 * Both methods log under the tag set at construction, so every line one instance writes shares
 * that tag.
 */
package analytics;

import android.util.Log;

/** Writes error-level lines to the Android log. */
public class ErrorLog {
    public final String tag;

    public ErrorLog(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.e(tag, message);
    }

    /**
     * For example, logValue(3, "bad count") logs "bad count: 3", and a null value prints as
     * "null".
     */
    public void logValue(Object value, String message) {
        Log.e(tag, message + ": " + value);
    }
}
