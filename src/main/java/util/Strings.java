/*
 * repeat joins count copies of text with the separator: ("ab", 3, "-") gives ab-ab-ab, and a count
 * of 0 gives an empty builder.
 */
package util;

import java.util.Collections;

public final class Strings {
    public static StringBuilder repeat(CharSequence text, int count, String separator) {
        return new StringBuilder(String.join(separator, Collections.nCopies(count, text)));
    }
}
