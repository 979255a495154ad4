package support;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.function.Supplier;

import local.IndexBackfiller;

import messaging.TokenClient;
import messaging.TokenRefresher;

/**
 * Kind 10 (IndexBackfiller): the body of one backfill transaction, giving the documents written.
 * Kind 16 (TokenClient): hands a fetched token to the client. Kind 17 (TokenRefresher): handles a
 * failed fetch.
 */
public class SwitchFunction implements Supplier<Object>, SuccessContinuation<Object, Object>, OnFailureListener {
    private final Object target;

    public SwitchFunction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Object get() {
        return ((IndexBackfiller) target).backfill();
    }

    @Override
    public Task<Object> then(Object token) {
        return ((TokenClient) target).onToken(token);
    }

    @Override
    public void onFailure(Exception e) {
        ((TokenRefresher) target).onFailure(e);
    }
}
