package messages;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Constants other plugins hand in, per plugin channel, for an app's initialization answer.
public final class InitCallback {
    public final Map<String, Object> pluginConstants = new ConcurrentHashMap<>();
}
