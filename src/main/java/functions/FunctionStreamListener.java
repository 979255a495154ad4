/*
 * Forwards a call's streamed messages and final result to the sink as one-key maps, and its errors
 * as sink errors with a code and details.
 */
package functions;

import callable.FunctionsError;

import channel.EventEmitter;

import entries.ListenerEntry;

import java.util.Collections;
import java.util.HashMap;

// Passes a streamed call's messages, result and errors on to an event sink.
public final class FunctionStreamListener {
    public ListenerEntry subscription;
    private final EventEmitter sink;

    public FunctionStreamListener(EventEmitter sink) {
        this.sink = sink;
    }

    public void onMessage(Object message) {
        // The single key, message or result, lets the receiver tell a partial message from the
        // final answer.
        sink.success(Collections.singletonMap("message", message));
    }

    public void onResult(Object result) {
        sink.success(Collections.singletonMap("result", result));
    }

    public void onError(FunctionsError error) {
        HashMap<String, Object> details = new HashMap<>();
        // The code travels as the enum constant's name, under the fixed error code
        // firebase_functions.
        details.put("code", error.code.name());
        details.put("details", error.details);
        sink.error("firebase_functions", error.getMessage(), details);
    }
}
