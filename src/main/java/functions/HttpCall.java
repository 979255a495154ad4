/*
 * Sends one POST with the JSON body {"data": ...} and the given headers, then reads the reply
 * through a helper thread that feeds a blocking queue. Plain calls and error replies are read
 * whole and turned into a result or a FunctionsError by answer(). Streamed calls pass each data
 * line's message to the stream until a line without one ends the call. d() can be called from
 * another thread: it marks the call canceled, wakes the reading loop and disconnects, and
 * execute() then reports CANCELLED.
 */
package functions;

import callable.ErrorCode;
import callable.FunctionsError;
import callable.StreamingCall;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// One HTTP request of a callable function: posts {"data": ...} and reads {"result": ...} or {"error": ...};
// a streamed request reads "data: {...}" lines, messages first. d() cancels it.
public final class HttpCall {
    private final URL url;
    private final Map<String, String> headers;
    private final Object data;
    private final CallOptions options;
    /**
     * Volatile because execute() sets it while d() may read it from another thread.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;
    /**
     * Receives each reply line, then END, or else an IOException from the reader thread or from
     * d(); execute() takes from it.
     */
    private final BlockingQueue<Object> lines = new LinkedBlockingQueue<>();
    private static final Object END = new Object();

    public HttpCall(URL url, Map<String, String> headers, Object data, CallOptions options) {
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.options = options;
    }

    // Blocks until the answer; a stream gets each message before the result comes back.
    public Object execute(StreamingCall stream) throws FunctionsError {
        try {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // The connection is stored before the canceled check, so a d() racing this call either
            // sees the connection or is seen here.
            connection = c;
            if (canceled) {
                throw new IOException("canceled");
            }
            // The same limit applies to connect and read; the default 70 seconds gives 70000 ms.
            int millis = (int) options.timeUnit.toMillis(options.timeout);
            c.setConnectTimeout(millis);
            c.setReadTimeout(millis);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (stream != null) {
                c.setRequestProperty("Accept", "text/event-stream");
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject().put("data", JSONObject.wrap(data)).toString().getBytes(StandardCharsets.UTF_8));
            }
            // An error status is never parsed as a stream: its lines go into the body for
            // answer().
            boolean failed = c.getResponseCode() >= 400;
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    failed ? c.getErrorStream() : c.getInputStream(), StandardCharsets.UTF_8));
            // Read on its own thread, so that d() ends a call whose server is quiet: on the JVM,
            // disconnect() waits for a read in progress.
            new Thread(() -> {
                try {
                    for (String line; (line = reader.readLine()) != null; ) {
                        lines.add(line);
                    }
                    lines.add(END);
                } catch (IOException e) {
                    lines.add(e);
                }
            }).start();
            StringBuilder body = new StringBuilder();
            // take() blocks until a line, END or an exception arrives; a queued exception is
            // rethrown to end the call.
            for (Object next; (next = lines.take()) != END; ) {
                if (next instanceof IOException) {
                    throw (IOException) next;
                }
                String line = (String) next;
                if (stream == null || failed) {
                    body.append(line);
                } else if (line.startsWith("data:")) {
                    JSONObject event = new JSONObject(line.substring(5).trim());
                    if (!event.has("message")) {
                        return answer(event);
                    }
                    stream.onMessage(decode(event.get("message")));
                }
            }
            // An empty body becomes {}, which answer() rejects because it has no result.
            return answer(new JSONObject(body.length() == 0 ? "{}" : body.toString()));
        } catch (SocketTimeoutException e) {
            throw new FunctionsError("DEADLINE_EXCEEDED", ErrorCode.DEADLINE_EXCEEDED, null);
        } catch (IOException | JSONException | InterruptedException e) {
            // After d(), any failure the wake-up or disconnect caused is reported as CANCELLED
            // rather than INTERNAL.
            if (canceled) {
                throw new FunctionsError("Stream was canceled", ErrorCode.CANCELLED, null);
            }
            throw new FunctionsError(e.toString(), ErrorCode.INTERNAL, null);
        }
    }

    public void d() {
        canceled = true;
        // Wakes a take() that is waiting even if the reader thread is still blocked; disconnect
        // runs on its own thread because it can wait for that read.
        lines.add(new IOException("canceled"));
        HttpURLConnection c = connection;
        if (c != null) {
            new Thread(c::disconnect).start();
        }
    }

    private static Object answer(JSONObject body) throws JSONException, FunctionsError {
        JSONObject error = body.optJSONObject("error");
        if (error != null) {
            ErrorCode code;
            try {
                // A missing or unknown status falls back to INTERNAL; for example, status BOGUS
                // with no message gives code INTERNAL and message INTERNAL.
                code = ErrorCode.valueOf(error.optString("status", "INTERNAL"));
            } catch (IllegalArgumentException e) {
                code = ErrorCode.INTERNAL;
            }
            throw new FunctionsError(error.optString("message", code.name()), code, decode(error.opt("details")));
        }
        if (!body.has("result")) {
            throw new FunctionsError("Response is missing data field.", ErrorCode.INTERNAL, null);
        }
        return decode(body.get("result"));
    }

    // JSON value to plain Java: maps, lists, strings, numbers, booleans, null.
    public static Object decode(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(array.get(i)));
            }
            return list;
        }
        // JSON null becomes Java null; other scalars pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
