/*
 * An app verification that carries an error message fails the request at once, and nothing is
 * sent. Otherwise both tokens go into one request body, either possibly null, and the backend
 * answer's sessionInfo field becomes the request's result. A backend error code arrives as an
 * AuthException, which is set on the request rather than thrown to the caller.
 */
package app.runner2;

import account.AuthInstance;
import android.content.Context;
import auth.RecaptchaFallback;
import authn.AuthException;
import com.google.android.gms.internal.firebase_auth_api.z1_2;
import java.util.HashMap;
import java.util.Map;
import verification.AuthRequest;

// Sends the phone verification request with the app verification's tokens; the request's result
// gets the session info or the error.
public class AuthVerifier {
    public void verify(Context context, AuthInstance verification, z1_2 credential, AuthRequest request) {
        if (verification.errorMessage != null) {
            request.result.setException(new AuthException(verification.errorMessage));
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("phoneNumber", credential.a);
        body.put("tenantId", request.tenant);
        body.put("captchaResponse", verification.recaptchaToken);
        body.put("playIntegrityToken", verification.integrityToken);
        try {
            // An answer without a sessionInfo field gives a null result.
            request.result.setResult((String) RecaptchaFallback.send("/accounts:sendVerificationCode", body).get("sessionInfo"));
        } catch (AuthException e) {
            request.result.setException(e);
        }
    }
}
