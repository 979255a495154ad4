package functions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// First step of a call: gathers the call's tokens. Kind 1 serves named calls, kind 2 URL calls; both
// gather the same context, with the limited-use app-check token when the options ask for it.
public final class ContextStep implements Continuation<Object, Task<Object>> {
    private final FunctionsClient client;
    private final CallOptions options;

    public ContextStep(FunctionsClient client, CallOptions options, int kind) {
        this.client = client;
        this.options = options;
    }

    @Override
    public Task<Object> then(Task<Object> ready) {
        return client.context.getContext(options.limitedUse);
    }
}
