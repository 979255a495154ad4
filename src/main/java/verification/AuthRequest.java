package verification;

import com.google.android.gms.tasks.TaskCompletionSource;

// A phone verification request: its tenant, and the session info or error it ends with.
public final class AuthRequest {
    public final String tenant;
    public final TaskCompletionSource<String> result = new TaskCompletionSource<>();

    public AuthRequest(String tenant) {
        this.tenant = tenant;
    }
}
