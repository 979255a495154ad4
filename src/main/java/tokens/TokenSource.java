package tokens;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Supplies the current token (null when there is none). */
public class TokenSource {
    public volatile String token;

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    // getToken() as the messaging token refresh (DispatchRunnable type 14) asks for it.
    public Task token() {
        return getToken();
    }
}
