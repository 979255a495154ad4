package waiting;

import android.util.Log;
import java.util.concurrent.Future;

// Waits (DispatchRunnable type 19) for a job to finish; the checks and the report run on the main thread.
public class JobWaiter {
    public volatile Future<?> job;

    public JobWaiter(Future<?> job) {
        this.job = job;
    }

    public boolean jobDone() {
        Future<?> current = job;
        return current == null || current.isDone();
    }

    public void report(Exception error) {
        Log.e("JobWaiter", "Waiting for the job failed", error);
    }
}
