/*
 * Each check returns its argument unchanged, so it can wrap a value inline, and it throws instead
 * when the check fails.
 */
package common;

// Argument checks; precondition.Checks is the same under another name.
public class Checks {
    protected Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        return checkNotEmpty(value, "Given String is empty or null");
    }

    public static String checkNotEmpty(String value, String message) {
        // Both null and "" fail; a blank string such as " " passes, since only isEmpty is checked.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
