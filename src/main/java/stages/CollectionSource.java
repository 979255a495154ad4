/*
 * A collection stage that accepts a document when path.isImmediateParentOf holds for the
 * document's key path. The serializer and options arguments are taken but not kept.
 */
package stages;

import model.MutableDocument;
import model.ResourcePath;
import query.SourceType;
import serialization.Serializer;

public final class CollectionSource extends Stage {
    public final ResourcePath path;

    public CollectionSource(ResourcePath path, Serializer serializer, SourceOptions options) {
        super(SourceType.COLLECTION);
        this.path = path;
    }

    @Override
    public boolean accepts(MutableDocument document) {
        return path.isImmediateParentOf(document.key.path);
    }
}
