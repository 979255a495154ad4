/*
 * Orders documents by ascending read-time timestamp, then by key, so documents read at the same
 * time still get a fixed order.
 */
package comparators;

import java.util.Comparator;

import model.MutableDocument;

public final class OffsetComparator implements Comparator<MutableDocument> {
    @Override
    public int compare(MutableDocument a, MutableDocument b) {
        int result = a.readTime.timestamp.compareTo(b.readTime.timestamp);
        return result != 0 ? result : a.key.compareTo(b.key);
    }
}
