/*
 * Identifies a document by its full resource path; keys are ordered by the encoded path string and
 * are equal when their paths are equal.
 */
package model;

import encoding.PathCodec;

import java.io.Serializable;

public final class DocumentKey implements Comparable<DocumentKey>, Serializable {
    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        this.path = path;
    }

    public ResourcePath getCollectionPath() {
        return path.popLast();
    }

    public String getCollectionGroup() {
        // The collection group is the second-to-last segment, e.g. rooms/r1/messages/m1 gives
        // messages; a path of fewer than two segments throws.
        return path.segments.get(path.segments.size() - 2);
    }

    @Override
    public int compareTo(DocumentKey other) {
        return PathCodec.encode(path).compareTo(PathCodec.encode(other.path));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && path.equals(((DocumentKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
