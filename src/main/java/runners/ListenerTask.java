package runners;

import authlisteners.AuthStateHandler;
import com.google.firebase.auth.FirebaseAuth;

// One listener call with the auth's current state: kind 29 for auth state, 28 for the id token.
public final class ListenerTask implements Runnable {
    public final FirebaseAuth auth;
    public final Object handler;

    public ListenerTask(FirebaseAuth auth, Object handler, int kind, boolean unused) {
        this.auth = auth;
        this.handler = handler;
    }

    @Override
    public void run() {
        ((AuthStateHandler) handler).onChange(auth);
    }
}
