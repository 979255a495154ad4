// Stand-in for the auth backend, a sign-in service that can't be had here: answers in process, from what requests carry.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.Map;

public final class d5 {
    // The backend's current reCAPTCHA key; tokens made with another one are invalid.
    public static volatile String a = "recaptcha-key-1";

    // Answers the request at the URL's path: the filled response goes to callback.k, an error code
    // to callback.zza_3. The registrar is not needed in process.
    public static void B(String url, Map<String, Object> request, s0_2 callback, s2_2 response, Object registrar) {
        String path = url.split("\\?")[0];
        Map<String, Object> answer = new HashMap<>();
        String error = null;
        if (path.endsWith("/recaptchaConfig")) {
            answer.put("recaptchaKey", a);
        } else if (path.endsWith("/accounts/mfaEnrollment:withdraw")) {
            error = empty(request, "idToken") ? "INVALID_ID_TOKEN"
                    : empty(request, "mfaEnrollmentId") ? "MISSING_MFA_ENROLLMENT_ID" : null;
            answer.put("idToken", request.get("idToken"));
        } else if (path.endsWith("/accounts:signInWithIdp")) {
            error = empty(request, "postBody") ? "INVALID_IDP_RESPONSE" : null;
            answer.put("providerId", request.get("providerId"));
            answer.put("idToken", request.get("idToken"));
        } else if (path.endsWith("/accounts:sendVerificationCode")) {
            Object captcha = request.get("captchaResponse");
            if (empty(request, "phoneNumber")) {
                error = "MISSING_PHONE_NUMBER";
            } else if (empty(request, "playIntegrityToken")) {
                error = captcha == null ? "MISSING_RECAPTCHA_TOKEN"
                        : captcha.toString().startsWith(a + "|") ? null : "INVALID_RECAPTCHA_TOKEN";
            }
            answer.put("sessionInfo", "session:" + request.get("phoneNumber"));
        } else {
            error = "NOT_FOUND : " + path;
        }
        if (error != null) {
            callback.zza_3(error);
            return;
        }
        answer.put("tenantId", request.get("tenantId"));
        response.a = answer;
        callback.k(response);
    }

    private static boolean empty(Map<String, Object> request, String key) {
        Object value = request.get(key);
        return value == null || value.toString().isEmpty();
    }
}
