package concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// The future of one sequenced task's work.
public final class TaskFuture extends FutureTask<Object> {
    public TaskFuture(Callable<Object> work) {
        super(work);
    }
}
