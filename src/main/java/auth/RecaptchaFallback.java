package auth;

import android.app.Activity;
import authn.AuthException;
import com.google.android.gms.internal.firebase_auth_api.d5;
import com.google.android.gms.internal.firebase_auth_api.l0_2;
import com.google.android.gms.internal.firebase_auth_api.s0_2;
import com.google.android.gms.internal.firebase_auth_api.s2_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.Map;
import recaptcha.RecaptchaManager;

// An auth request that needs a reCAPTCHA token: then() sends it with the token the task yields
// (none for a null result); fallBack() gets a token when Play Integrity failed.
public class RecaptchaFallback implements Continuation<String, Task<Object>> {
    public final String path;
    public final Map<String, Object> request;
    public final RecaptchaAction action;

    public RecaptchaFallback(String path, Map<String, Object> request, RecaptchaAction action) {
        this.path = path;
        this.request = request;
        this.action = action;
    }

    @Override
    public Task<Object> then(Task<String> token) {
        if (!token.isSuccessful()) {
            return Tasks.forException(token.getException());
        }
        Map<String, Object> body = new HashMap<>(request);
        if (token.getResult() != null) {
            body.put("captchaResponse", token.getResult());
        }
        try {
            return Tasks.forResult(send(path, body));
        } catch (AuthException e) {
            return Tasks.forException(e);
        }
    }

    // The reCAPTCHA page can't be shown here, so the token comes from the auth's manager.
    public void fallBack(FirebaseAuth auth, Activity activity, TaskCompletionSource source) {
        RecaptchaManager manager;
        synchronized (auth) {
            if (auth.l == null) {
                auth.l = new RecaptchaManager(auth.a, auth);
            }
            manager = auth.l;
        }
        manager.verify((String) request.get("tenantId"), Boolean.FALSE, action).addOnCompleteListener(Runnable::run, task -> {
            if (task.isSuccessful()) {
                source.setResult(new TokenResult(task.getResult(), null, null));
            } else {
                source.setException(task.getException());
            }
        });
    }

    // Sends a request to the auth backend; its answer's fields, or its error as an AuthException.
    public static Map<String, Object> send(String path, Map<String, Object> request) throws AuthException {
        Object[] outcome = new Object[1];
        d5.B(path, request, new s0_2() {
            @Override
            public void k(l0_2 response) {
                outcome[0] = ((s2_2) response).a;
            }

            @Override
            public void zza_3(String code) {
                outcome[0] = new AuthException(code);
            }
        }, new s2_2(), null);
        if (outcome[0] instanceof AuthException) {
            throw (AuthException) outcome[0];
        }
        return (Map<String, Object>) outcome[0];
    }
}
