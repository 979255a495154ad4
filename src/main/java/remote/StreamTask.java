/*
 * Only kind 1 does anything; with any other kind, run has no effect.
 */
package remote;

/** Kind 1: the health check of an opened stream. */
public class StreamTask implements Runnable {
    private final AbstractStream stream;
    private final int kind;

    public StreamTask(AbstractStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The handle is cleared even when the stream is no longer Open, and in that case the
            // state is left as it is.
            stream.healthCheck = null;
            if (stream.state == StreamState.Open) {
                stream.state = StreamState.Healthy;
            }
        }
    }
}
