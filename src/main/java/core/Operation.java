/*
 * Matches a document against a query or a pipeline, chosen by the kind number given with the
 * subject.
 */
package core;

import model.MutableDocument;
import query.Query;
import util.Function;

public final class Operation implements Function {
    private final Object subject;
    private final int kind;

    public Operation(Object subject, int kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        MutableDocument document = (MutableDocument) value;
        // Kind 11 casts the subject to Query; every other kind treats it as a Pipeline.
        return kind == 11 ? ((Query) subject).matches(document) : ((Pipeline) subject).matches(document);
    }
}
