package authlisteners;

import channel.EventEmitter;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

// Sends the event (the app name and the current user) to the sink on each auth-state change, while valid.
public class AuthStateHandler {
    public final AtomicBoolean valid;
    public final HashMap<String, Object> event;
    public final EventEmitter sink;

    public AuthStateHandler(AtomicBoolean valid, HashMap<String, Object> event, EventEmitter sink) {
        this.valid = valid;
        this.event = event;
        this.sink = sink;
    }

    public void onChange(FirebaseAuth auth) {
        if (valid.get()) {
            event.put("user", auth.user);
            sink.success(new HashMap<>(event));
        }
    }
}
