package util;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public class ExecutorUtil {
    /** Where user callbacks run: the main thread. */
    public static final Executor DEFAULT_EXECUTOR = TaskExecutors.MAIN_THREAD;
}
