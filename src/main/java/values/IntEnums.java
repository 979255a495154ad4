/*
 * Helpers for 1-based int codes: index maps code 1 to 0, and same compares two codes.
 */
package values;

public final class IntEnums {
    public static int index(int code) {
        return code - 1;
    }

    public static boolean same(int code, int other) {
        return code == other;
    }
}
