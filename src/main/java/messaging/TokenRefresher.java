package messaging;

import android.util.Log;
import java.util.concurrent.Executor;

// Refreshes the client's token (DispatchRunnable type 14); failures are reported on its executor.
public class TokenRefresher {
    public final TokenClient client;
    public final Executor executor;

    public TokenRefresher(TokenClient client, Executor executor) {
        this.client = client;
        this.executor = executor;
    }

    // SwitchFunction kind 17.
    public void onFailure(Exception error) {
        Log.w("FirebaseMessaging", "Token refresh failed", error);
    }
}
