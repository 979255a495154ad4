package util;

import java.util.Collections;

import misc.Ordering;

public final class Strings {
    public static final Ordering SHARED = new Ordering();

    public static StringBuilder repeat(CharSequence text, int count, String separator) {
        return new StringBuilder(String.join(separator, Collections.nCopies(count, text)));
    }
}
