package messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.concurrent.Executor;
import tokens.TokenSource;

// The messaging client's side of a token refresh: where the token comes from, and the token it holds.
public class TokenClient {
    public final TokenSource tokenSource;
    public final Executor executor;
    public volatile String token;

    public TokenClient(TokenSource tokenSource, Executor executor) {
        this.tokenSource = tokenSource;
        this.executor = executor;
    }

    // Takes a fetched token (SwitchFunction kind 16); the source having none fails the refresh.
    public Task<Object> onToken(Object fetched) {
        if (fetched == null) {
            return Tasks.forException(new IOException("No token available"));
        }
        token = (String) fetched;
        return Tasks.forResult(fetched);
    }
}
