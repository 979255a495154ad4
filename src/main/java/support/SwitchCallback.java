package support;

import callbacks.WorkerResultCallback;

import channel.MessageChannel;

import com.google.android.gms.internal.firebase_auth_api.h6_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import core.GarbageCollector;
import core.Transaction;
import core.TransactionRunner;

import java.util.function.Supplier;

/**
 * Kind 7 (TransactionRunner, Transaction): commits an attempt whose function succeeded, else fails
 * or retries. Kind 10 (WorkerResultCallback, channel name): hands over the executeTask reply.
 * Kind 13 (GarbageCollector, h6_2): the body of one collection transaction.
 */
public class SwitchCallback implements OnCompleteListener<Object>, MessageChannel.Reply, Supplier<Object> {
    private final Object a;
    private final Object b;

    public SwitchCallback(int kind, Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onComplete(Task<Object> task) {
        TransactionRunner runner = (TransactionRunner) a;
        if (!task.isSuccessful()) {
            runner.retryOrFail(task.getException());
            return;
        }
        ((Transaction) b).commit().addOnCompleteListener(runner.queue.executor, commit -> {
            if (commit.isSuccessful()) {
                runner.result.setResult(task.getResult());
            } else {
                runner.retryOrFail(commit.getException());
            }
        });
    }

    @Override
    public void reply(Object reply) {
        ((WorkerResultCallback) a).onReply(reply, (String) b);
    }

    @Override
    public Object get() {
        return ((GarbageCollector) a).collect((h6_2) b);
    }
}
