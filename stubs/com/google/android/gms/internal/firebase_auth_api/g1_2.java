// Stand-in for the sign-in-with-credential request body.
package com.google.android.gms.internal.firebase_auth_api;

import authn.Credential;
import java.util.HashMap;

public final class g1_2 extends HashMap<String, Object> {
    public g1_2(Credential credential, String idToken, String tenantId) {
        put("providerId", credential.providerId);
        put("postBody", credential.token);
        put("idToken", idToken);
        put("tenantId", tenantId);
    }
}
