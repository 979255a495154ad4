/*
 * A position in an index scan, made of a read version, a document key and a batch id, with one
 * shared OffsetComparator.
 */
package model;

import comparators.OffsetComparator;

public final class IndexOffset {
    public static final OffsetComparator COMPARATOR = new OffsetComparator();

    public final SnapshotVersion readVersion;
    public final DocumentKey documentKey;
    public final int batchId;

    public IndexOffset(SnapshotVersion readVersion, DocumentKey documentKey, int batchId) {
        this.readVersion = readVersion;
        this.documentKey = documentKey;
        this.batchId = batchId;
    }
}
