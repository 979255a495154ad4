/*
 * Adapts a Task's completion to a CountDownLatch so a waiting thread resumes once the task
 * finishes. onComplete is called on success, failure and cancellation alike, so the latch is
 * released in every case.
 */
package app.runner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;

import p1.i0_2;

public final class CountDownListener implements OnCompleteListener {

    public final int mode;
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch latch, int mode) {
        this.mode = mode;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 only counts down; every other mode reads FirebaseInstanceId.i first.
        switch (mode) {
            case 0:
                this.latch.countDown();
                return;
            default:
                // Reading the field makes sure FirebaseInstanceId is initialized.
                i0_2 store = FirebaseInstanceId.i;
                this.latch.countDown();
        }
    }
}
