/*
 * Carries a single count: how many documents a collection pass removed.
 */
package local;

public final class CollectionResults {
    public final int documentsRemoved;

    public CollectionResults(int documentsRemoved) {
        this.documentsRemoved = documentsRemoved;
    }
}
