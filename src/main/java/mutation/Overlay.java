/*
 * Pairs a mutation with the largest batch id it reflects; stored serialized in document_overlays.
 */
package mutation;

import java.io.Serializable;

public final class Overlay implements Serializable {
    public final int largestBatchId;
    public final Mutation mutation;

    public Overlay(int largestBatchId, Mutation mutation) {
        this.largestBatchId = largestBatchId;
        this.mutation = mutation;
    }
}
