/*
 * Filter predicate: a document passes when its key is in the mutated set or when the target's
 * query or pipeline matches it.
 */
package core;

import java.util.Set;

import model.MutableDocument;
import query.PipelineTarget;
import query.QueryTarget;
import query.Target;
import util.Function;

/** Kind 16: passes the documents mutated locally or matched by the target. */
public final class Check implements Function {
    private final Operation matcher;
    private final Set mutatedKeys;

    public Check(int kind, Target target, Set mutatedKeys) {
        // A target that is not a QueryTarget must be a PipelineTarget, or the cast throws.
        matcher = target instanceof QueryTarget ? new Operation(((QueryTarget) target).query, 11)
                : new Operation(((PipelineTarget) target).pipeline, 12);
        this.mutatedKeys = mutatedKeys;
    }

    @Override
    public Object apply(Object value) {
        // The mutated-key test runs first, so the matcher is skipped for locally mutated
        // documents.
        return mutatedKeys.contains(((MutableDocument) value).key) || (Boolean) matcher.apply(value);
    }
}
