package tokens;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Supplies the current token (null when there is none). */
public class TokenSource {
    public volatile String token;

    public Task<Object> token() {
        return Tasks.forResult(token);
    }
}
