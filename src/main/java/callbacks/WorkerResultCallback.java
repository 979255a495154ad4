package callbacks;

import android.util.Log;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import java.util.List;
import work.FailureResult;

// Finishes a background worker with what its Dart task answered (kind 0: executeTask).
public class WorkerResultCallback {
    private final BackgroundWorker worker;

    public WorkerResultCallback(BackgroundWorker worker, int kind) {
        this.worker = worker;
    }

    // The reply is [result], [code, message, details] for an error, or null when nothing answered on the channel.
    public void onReply(Object reply, String channelName) {
        Object result = null;
        if (!(reply instanceof List)) {
            Log.e("WorkerResultCallback", "Unable to establish connection on channel: '" + channelName + "'.");
        } else if (((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            Log.e("WorkerResultCallback", "Dart task failed: " + error.get(0) + ": " + error.get(1));
        } else {
            result = ((List<?>) reply).get(0);
        }
        // true finishes the work as a success; anything else, a null answer included, as a failure.
        BackgroundWorker.d(worker, Boolean.TRUE.equals(result) ? Boolean.TRUE : new FailureResult(), 0, 4);
    }
}
