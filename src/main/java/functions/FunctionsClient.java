package functions;

import com.google.android.gms.tasks.TaskCompletionSource;

import emulator.EmulatorHost;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

// Client of a project's callable functions in one region.
public final class FunctionsClient {
    // Calls wait on this; nothing needs installing first here, so it is ready at once.
    public static final TaskCompletionSource READY = new TaskCompletionSource();

    static {
        READY.setResult(null);
    }

    public final Executor executor;
    public final ContextProvider context;
    public EmulatorHost emulator;
    private final String projectId;
    private final String region;

    public FunctionsClient(String projectId, String region, ContextProvider context, Executor executor) {
        this.projectId = projectId;
        this.region = region;
        this.context = context;
        this.executor = executor;
    }

    public URL urlFor(String name) {
        String base = emulator == null
                ? "https://" + region + "-" + projectId + ".cloudfunctions.net"
                : "http://" + emulator.host + ":" + emulator.port + "/" + projectId + "/" + region;
        try {
            return new URL(base + "/" + name);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // The streamed call; its request starts when the first listener subscribes.
    public CallResult invoke(URL url, Object data, CallOptions options) {
        return new CallResult(this, url, data, options);
    }
}
