/*
 * Sorted maps whose insert returns a map with the entry added.
 */
package collection;

import java.util.Map;

public interface ImmutableSortedMap extends Iterable<Map.Entry> {
    ImmutableSortedMap insert(Object key, Object value);
}
