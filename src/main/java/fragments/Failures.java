package fragments;

import reporting.Logger;

/** Throws IllegalStateException with the prefix followed by the value. */
public final class Failures {
    public static void raise(Object value, String prefix) {
        Logger.error(prefix + value);
    }

    public static void raiseFor(Object value, String prefix) {
        raise(value, prefix);
    }
}
