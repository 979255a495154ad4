package interop;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Supplies the current app-check token (null when there is none). */
public class InteropSource {
    public volatile String token;

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
