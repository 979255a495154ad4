package codec;

import java.util.ArrayDeque;

// Codec callback state: flushes still pending, and the buffer events queued since the last flush.
public class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;
    public final ArrayDeque<Object> queued = new ArrayDeque<>();

    // Called under lock when the last pending flush completes: drops what was queued before it.
    public void flushInternal() {
        queued.clear();
    }
}
