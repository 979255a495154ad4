/*
 * Reads the app's name, its options and a copy of the callback's plugin constants into a nested
 * map, then completes the task source with that map. The options are flattened under fixed keys.
 * Any Exception raised while building the map fails the source instead.
 */
package startup;

import appcore.AppInstance;
import appcore.AppOptions;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Map;
import messages.InitCallback;

// Builds an initialized app's answer (name, options, plugin constants) and always settles the source.
public final class AppInitTask implements Runnable {
    public final AppInstance app;
    public final TaskCompletionSource source;
    public final InitCallback callback;

    public AppInitTask(AppInstance app, TaskCompletionSource source, InitCallback callback) {
        this.app = app;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AppOptions options = app.options;
            // The keys are fixed strings. applicationId goes out under appId, while the other
            // options keep their own field names.
            Map<String, Object> optionsMap = new HashMap<>();
            optionsMap.put("apiKey", options.apiKey);
            optionsMap.put("appId", options.applicationId);
            optionsMap.put("databaseUrl", options.databaseUrl);
            optionsMap.put("trackingId", options.trackingId);
            optionsMap.put("senderId", options.senderId);
            optionsMap.put("storageBucket", options.storageBucket);
            optionsMap.put("projectId", options.projectId);
            Map<String, Object> answer = new HashMap<>();
            answer.put("name", app.name);
            answer.put("options", optionsMap);
            // Because the constants are copied, later changes to the callback's map do not alter
            // the answer already handed out.
            answer.put("pluginConstants", new HashMap<>(callback.pluginConstants));
            source.setResult(answer);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
