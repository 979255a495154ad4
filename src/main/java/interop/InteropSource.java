package interop;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tokens.TokenSource;

/** Supplies the current app-check token and the limited-use one (null when there is none). */
public class InteropSource extends TokenSource {
    public volatile String limitedUseToken;

    public Task<Object> limitedUseToken() {
        return Tasks.forResult(limitedUseToken);
    }
}
