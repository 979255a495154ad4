/*
 * finish appends a number, then a tail, to the builder and returns its text; warn logs "message:
 * detail" under the given tag.
 */
package strings;

import android.util.Log;

public final class Joiner {
    public static String finish(int n, String tail, StringBuilder builder) {
        return builder.append(n).append(tail).toString();
    }

    public static void warn(String message, String detail, String tag) {
        Log.w(tag, message + ": " + detail);
    }
}
