/*
 * Orders map entries by their values alone, using the given comparator. Keys are ignored, and the
 * kind argument is not kept.
 */
package query;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator<Map.Entry> {
    private final Comparator comparator;

    public EntryComparator(Comparator comparator, int kind) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Map.Entry a, Map.Entry b) {
        return comparator.compare(a.getValue(), b.getValue());
    }
}
