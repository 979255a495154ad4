/*
 * subscribe registers a listener and, only on the first call, fetches the client's context task;
 * when that task completes, run is called on the client's executor. run builds the HttpCall under
 * the lock, storing it in call, then executes it outside the lock, passing this. Each fan-out
 * method first copies the listeners under the lock, so listeners added meanwhile don't disturb the
 * loop, and listener callbacks run without the lock held.
 */
package callable;

import com.google.android.gms.tasks.Task;

import entries.ListenerEntry;

import functions.CallOptions;
import functions.FunctionStreamListener;
import functions.FunctionsClient;
import functions.HttpCall;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// A streamed call of a callable function: the first subscriber starts the request, and every listener
// gets each message, then the result or an error.
public class StreamingCall {
    public final List<ListenerEntry> listeners = new ArrayList<>();
    public HttpCall call;
    private final FunctionsClient client;
    private final URL url;
    private final Object data;
    private final CallOptions options;
    /**
     * Set once under the lock, so the request starts at most once however many listeners
     * subscribe.
     */
    private boolean started;

    public StreamingCall(FunctionsClient client, URL url, Object data, CallOptions options) {
        this.client = client;
        this.url = url;
        this.data = data;
        this.options = options;
    }

    public synchronized void subscribe(FunctionStreamListener listener) {
        ListenerEntry entry = new ListenerEntry(this, listener);
        listener.subscription = entry;
        listeners.add(entry);
        if (!started) {
            started = true;
            // The context task is fetched with the options' limitedUse flag, and run receives it
            // on the client's executor.
            client.context.getContext(options.limitedUse).addOnCompleteListener(client.executor, this::run);
        }
    }

    private void run(Task<Object> context) {
        HttpCall http;
        synchronized (this) {
            // Every listener canceled before the request began.
            if (listeners.isEmpty()) {
                return;
            }
            // The context result is cast to a map from String to String for the HttpCall.
            http = call = new HttpCall(url, (Map<String, String>) context.getResult(), data, options);
        }
        try {
            // Runs outside the lock so that subscribe can still run while the request is in
            // flight.
            Object result = http.execute(this);
            for (FunctionStreamListener listener : current()) {
                listener.onResult(result);
            }
        } catch (FunctionsError e) {
            // Only a FunctionsError is caught; it goes to each current listener as onError.
            notifyError(e);
        }
    }

    public void onMessage(Object message) {
        for (FunctionStreamListener listener : current()) {
            listener.onMessage(message);
        }
    }

    public void notifyError(FunctionsError error) {
        for (FunctionStreamListener listener : current()) {
            listener.onError(error);
        }
    }

    /**
     * A snapshot copy, so callers iterate it without holding the lock.
     */
    private synchronized List<FunctionStreamListener> current() {
        List<FunctionStreamListener> list = new ArrayList<>();
        for (ListenerEntry entry : listeners) {
            list.add(entry.listener);
        }
        return list;
    }
}
