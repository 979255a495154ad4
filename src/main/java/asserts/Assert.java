/*
 * check throws an IllegalStateException with the message when the condition is false; fail always
 * throws one, built with String.format.
 */
package asserts;

public final class Assert {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void fail(String format, Object... args) {
        throw new IllegalStateException(String.format(format, args));
    }
}
