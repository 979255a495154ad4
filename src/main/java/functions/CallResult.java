package functions;

import callable.StreamingCall;

import java.net.URL;

// The streamed call that FunctionsClient.invoke builds; StreamingCall holds its work.
public final class CallResult extends StreamingCall {
    public CallResult(FunctionsClient client, URL url, Object data, CallOptions options) {
        super(client, url, data, options);
    }
}
