/*
 * A Target that carries a Pipeline instead of a Query.
 */
package query;

import core.Pipeline;

public final class PipelineTarget extends Target {
    public final Pipeline pipeline;

    public PipelineTarget(Pipeline pipeline) {
        this.pipeline = pipeline;
    }
}
