/*
 * The base of the source stages. Each stage records its SourceType and decides for each document
 * through accepts.
 */
package stages;

import model.MutableDocument;
import query.SourceType;

public abstract class Stage {
    public final SourceType source;

    protected Stage(SourceType source) {
        this.source = source;
    }

    public abstract boolean accepts(MutableDocument document);
}
