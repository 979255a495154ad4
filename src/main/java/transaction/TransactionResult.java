package transaction;

import channel.ResultSink;
import outcome.Failure;
import outcome.Outcome;
import result.ResultCallback;

// The answer to one transaction call.
public interface TransactionResult {
    void success(Object value);

    void error(Exception e);

    // Replies to a channel call's sink through ResultCallback index 1 (value uncast).
    final class ToSink implements TransactionResult {
        private final ResultCallback callback;

        public ToSink(ResultSink sink) {
            callback = new ResultCallback(sink, 1);
        }

        @Override
        public void success(Object value) {
            callback.invoke(new Outcome(value));
        }

        @Override
        public void error(Exception e) {
            callback.invoke(new Outcome(new Failure(e)));
        }
    }
}
