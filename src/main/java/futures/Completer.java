/*
 * Wraps a Guava SettableFuture; set and setException return false when the future was already
 * completed, so only the first outcome counts.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

// Completes its future once, with a value or an exception.
public final class Completer implements ResultSetter {
    private final SettableFuture<Object> future = SettableFuture.create();

    public ListenableFuture<Object> future() {
        return future;
    }

    @Override
    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
