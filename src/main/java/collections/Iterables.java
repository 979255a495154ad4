/*
 * sizeOr reads a Collection's size without iterating; any other Iterable, or null, gets the
 * fallback.
 */
package collections;

import java.util.Collection;

public final class Iterables {
    public static int sizeOr(Iterable iterable, int fallback) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : fallback;
    }
}
