package recaptcha;

import appcore.AppInstance;
import auth.RecaptchaFallback;
import authn.AuthException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.Map;

// Fetches the backend's reCAPTCHA key once per tenant (again when forced) and makes action tokens with it.
public final class RecaptchaManager {
    private final Map<String, String> keys = new HashMap<>();

    // The backend is reached in process, so neither the app nor the auth is needed.
    public RecaptchaManager(AppInstance app, FirebaseAuth auth) {
    }

    public synchronized Task<String> verify(String tenant, Boolean forceRefresh, RecaptchaAction action) {
        try {
            if (forceRefresh || !keys.containsKey(tenant)) {
                Map<String, Object> request = new HashMap<>();
                request.put("tenantId", tenant);
                keys.put(tenant, (String) RecaptchaFallback.send("/recaptchaConfig", request).get("recaptchaKey"));
            }
            return Tasks.forResult(keys.get(tenant) + "|" + action);
        } catch (AuthException e) {
            return Tasks.forException(e);
        }
    }
}
