/*
 * Every method reports a problem by throwing at once. Nothing is logged, and none of the three
 * returns normally.
 */
package reporting;

public final class Logger {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullError(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}
