/*
 * A Target that wraps a Query; PipelineTarget is its counterpart.
 */
package query;

public final class QueryTarget extends Target {
    public final Query query;

    public QueryTarget(Query query) {
        this.query = query;
    }
}
