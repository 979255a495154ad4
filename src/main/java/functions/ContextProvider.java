package functions;

import com.google.android.gms.tasks.Task;

import interop.InteropSource;

import java.util.HashMap;
import java.util.concurrent.Executor;

import tokens.TokenSource;

// Gathers the tokens a call carries (auth, instance id, app check) as its request headers; a token that
// is missing or failed to come is left out.
public final class ContextProvider {
    private final TokenSource auth;
    private final TokenSource instanceId;
    private final InteropSource appCheck;
    private final Executor executor;

    public ContextProvider(TokenSource auth, TokenSource instanceId, InteropSource appCheck, Executor executor) {
        this.auth = auth;
        this.instanceId = instanceId;
        this.appCheck = appCheck;
        this.executor = executor;
    }

    // Fetched one after another on the executor, so no step waits on the main thread. A call that wants
    // a limited-use token carries it in place of the normal app-check token.
    public Task<Object> getContext(boolean limitedUse) {
        HashMap<String, String> headers = new HashMap<>();
        return auth.token().continueWithTask(executor, token -> {
            put(headers, "Authorization", "Bearer ", token);
            return instanceId.token();
        }).continueWithTask(executor, token -> {
            put(headers, "Firebase-Instance-ID-Token", "", token);
            return limitedUse ? appCheck.limitedUse.token() : appCheck.token();
        }).continueWith(executor, token -> {
            put(headers, "X-Firebase-AppCheck", "", token);
            return headers;
        });
    }

    private static void put(HashMap<String, String> headers, String name, String prefix, Task<?> token) {
        if (token.isSuccessful() && token.getResult() != null) {
            headers.put(name, prefix + token.getResult());
        }
    }
}
