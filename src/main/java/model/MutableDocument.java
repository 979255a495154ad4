/*
 * A document that changes in place: its kind and its local-change state are plain ints, read
 * through isFoundDocument and isNoDocument.
 */
package model;

import java.util.Arrays;
import java.util.List;

public final class MutableDocument {
    public final DocumentKey key;
    // 1 invalid, 2 found, 3 no document, 4 unknown
    public int type;
    public SnapshotVersion version;
    public SnapshotVersion readTime = SnapshotVersion.NONE;
    public ObjectValue data;
    // 1 synced, 2 has committed mutations, 3 has local mutations
    public int state = 1;

    public MutableDocument(DocumentKey key, int type, SnapshotVersion version, ObjectValue data) {
        this.key = key;
        this.type = type;
        this.version = version;
        this.data = data;
    }

    /**
     * A placeholder with type 1, version NONE and no fields.
     */
    public static MutableDocument invalid(DocumentKey key) {
        return new MutableDocument(key, 1, SnapshotVersion.NONE, new ObjectValue());
    }

    public static MutableDocument noDocument(DocumentKey key, SnapshotVersion version) {
        return new MutableDocument(key, 3, version, new ObjectValue());
    }

    /**
     * Any local write sets state 3, which Mutation.overlayFor needs before it builds an overlay;
     * found gives type 2, otherwise type 3.
     */
    public void write(boolean found, ObjectValue data) {
        type = found ? 2 : 3;
        this.data = data;
        state = 3;
    }

    public boolean isFoundDocument() {
        return type == 2;
    }

    public boolean isNoDocument() {
        return type == 3;
    }

    // The read time is not compared
    private List<Object> identity() {
        return Arrays.asList(key, type, state, version, data);
    }

    @Override
    public boolean equals(Object other) {
        // Documents that differ only in readTime are equal and hash alike, so stamping a new read
        // time never changes equality.
        return other instanceof MutableDocument && identity().equals(((MutableDocument) other).identity());
    }

    @Override
    public int hashCode() {
        return identity().hashCode();
    }
}
