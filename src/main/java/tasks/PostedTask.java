package tasks;

import core.AsyncEventListener;
import core.FirestoreClient;

import waiting.JobWaiter;

/** A task posted to a queue or looper: its kind picks what it does with its two values. */
public class PostedTask implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public PostedTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                // Adds an "in sync" listener to the client, on its queue.
                ((FirestoreClient) a).addSnapshotsInSyncListener((AsyncEventListener) b);
                return;
            case 23:
                // Stops the wait once the job is done.
                if (((JobWaiter) a).jobDone()) {
                    ((boolean[]) b)[0] = false;
                }
                return;
            default:
                ((JobWaiter) a).report((Exception) b);
        }
    }
}
