package calls;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import functions.CallOptions;
import functions.FunctionsClient;
import functions.HttpCall;

import java.net.URL;
import java.util.Map;

// Second step of a call: with the gathered context, posts the data to the function (kind 5: by name,
// kind 6: by URL) and gives its result, or fails with its FunctionsError.
public final class CallStep implements Continuation<Object, Task<Object>> {
    private final FunctionsClient client;
    private final Object target;
    private final Object data;
    private final CallOptions options;
    private final int kind;

    public CallStep(FunctionsClient client, Object target, Object data, CallOptions options, int kind) {
        this.client = client;
        this.target = target;
        this.data = data;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> context) throws Exception {
        URL url = kind == 5 ? client.urlFor((String) target) : (URL) target;
        return Tasks.forResult(new HttpCall(url, (Map<String, String>) context.getResult(), data, options).execute(null));
    }
}
