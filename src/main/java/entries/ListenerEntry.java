package entries;

import callable.StreamingCall;

import functions.FunctionStreamListener;

// One listener of a streaming call; it is also the listener's subscription to that call.
public final class ListenerEntry {
    public final StreamingCall call;
    public final FunctionStreamListener listener;

    public ListenerEntry(StreamingCall call, FunctionStreamListener listener) {
        this.call = call;
        this.listener = listener;
    }
}
