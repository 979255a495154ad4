package callbacks;

import android.util.Log;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import outcome.Outcome;
import webview.ReplyHandler;
import work.FailureResult;

// Finishes a background worker with what its Dart task answered (kind 0: executeTask).
public class WorkerResultCallback {
    private final BackgroundWorker worker;

    public WorkerResultCallback(BackgroundWorker worker, int kind) {
        this.worker = worker;
    }

    public void onReply(Object reply, String channelName) {
        Object result = ReplyHandler.decode(reply, channelName);
        Throwable error = Outcome.exceptionOrNull(result);
        if (error != null) {
            Log.e("WorkerResultCallback", "Dart task failed: " + error.getMessage());
        }
        // true finishes the work as a success; anything else, a null answer included, as a failure.
        BackgroundWorker.d(worker, Boolean.TRUE.equals(result) ? Boolean.TRUE : new FailureResult(), 0, 4);
    }
}
