// Stand-in for the callable-functions backend: a loopback HTTP server that runs the functions registered with it.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import functions.HttpCall;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// A request posts {"data": ...} to a path ending in the function's name. The answer is {"result": ...} or
// {"error": {"status", "message", "details"}}; a request that accepts text/event-stream first gets one
// "data: {"message": ...}" line per streamed message, then the answer as a last "data:" line.
public final class FunctionsBackend {
    public interface Function {
        Object call(Object data, Headers headers, Stream stream) throws Exception;
    }

    public interface Stream {
        void send(Object message) throws Exception;
    }

    // Thrown by a function to answer with an error status such as "INVALID_ARGUMENT".
    public static final class Failure extends Exception {
        final String status;
        final Object details;

        public Failure(String status, String message, Object details) {
            super(message);
            this.status = status;
            this.details = details;
        }
    }

    private final Map<String, Function> functions = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;

    public FunctionsBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    // The emulator origin that points a client here.
    public String origin() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void register(String name, Function function) {
        functions.put(name, function);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function function = functions.get(path.substring(path.lastIndexOf('/') + 1));
        boolean streamed = function != null && "text/event-stream".equals(exchange.getRequestHeaders().getFirst("Accept"));
        OutputStream out = exchange.getResponseBody();
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            if (function == null) {
                status = 404;
                throw new Failure("NOT_FOUND", "NOT_FOUND", null);
            }
            // Any method and content type is read as JSON here, whereas the Cloud Functions
            // callable handler answers 400 INVALID_ARGUMENT to a request that is not a JSON POST.
            Object data = HttpCall.decode(new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).opt("data"));
            if (streamed) {
                exchange.sendResponseHeaders(200, 0);
            }
            Object result = function.call(data, exchange.getRequestHeaders(), message -> {
                if (streamed) {
                    event(out, new JSONObject().put("message", JSONObject.wrap(message)));
                }
            });
            answer.put("result", JSONObject.wrap(result));
        } catch (Exception e) {
            Failure failure = e instanceof Failure ? (Failure) e : new Failure("INTERNAL", "INTERNAL", null);
            if (status == 200) {
                // Every Failure gets HTTP 400 whatever its status, unlike the Cloud Functions
                // callable backend, which maps each status to its own code, such as
                // UNAUTHENTICATED to 401.
                status = e instanceof Failure ? 400 : 500;
            }
            HashMap<String, Object> error = new HashMap<>();
            error.put("status", failure.status);
            error.put("message", failure.getMessage());
            error.put("details", failure.details);
            answer = new JSONObject(Collections.singletonMap("error", error));
        }
        if (streamed) {
            event(out, answer);
        } else {
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            out.write(body);
        }
        out.close();
    }

    private static void event(OutputStream out, JSONObject event) throws IOException {
        out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
