package trace;

import android.os.Trace;

public final class TraceUtils {
    private TraceUtils() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    // Trace section names are limited to 127 characters.
    public static String sectionLabel(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
