/*
 * An immutable sorted map over a TreeMap. insert copies the whole tree and adds the entry to the
 * copy, so earlier maps never change. Iteration runs in ascending key order through a read-only
 * view.
 */
package collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class ArraySortedMap implements ImmutableSortedMap {
    private final TreeMap entries;

    public ArraySortedMap(TreeMap entries) {
        this.entries = entries;
    }

    @Override
    public ArraySortedMap insert(Object key, Object value) {
        TreeMap copy = new TreeMap(entries);
        copy.put(key, value);
        return new ArraySortedMap(copy);
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        // A read-only view, so remove on this iterator throws UnsupportedOperationException.
        return Collections.unmodifiableMap(entries).entrySet().iterator();
    }
}
