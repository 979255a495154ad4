package authlisteners;

import channel.EventEmitter;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

// The same event as AuthStateHandler, sent on each id-token change.
public class IdTokenHandler extends AuthStateHandler {
    public IdTokenHandler(AtomicBoolean valid, HashMap<String, Object> event, EventEmitter sink) {
        super(valid, event, sink);
    }
}
