/*
 * Static string helpers: join concatenates two strings, withInt appends n to the prefix, and
 * appendParts appends two strings and returns the same builder.
 */
package text;

public final class Concat {
    public static String join(String first, String second) {
        return first + second;
    }

    public static String withInt(int n, String prefix) {
        return prefix + n;
    }

    public static StringBuilder appendParts(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second);
    }
}
