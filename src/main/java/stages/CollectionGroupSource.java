/*
 * A collection-group stage. It accepts a document exactly when the collection group of the
 * document's key equals collectionId, whatever the rest of its path is.
 */
package stages;

import model.MutableDocument;
import query.SourceType;

public final class CollectionGroupSource extends Stage {
    public final String collectionId;

    public CollectionGroupSource(String collectionId) {
        super(SourceType.COLLECTION_GROUP);
        this.collectionId = collectionId;
    }

    @Override
    public boolean accepts(MutableDocument document) {
        return document.key.getCollectionGroup().equals(collectionId);
    }
}
