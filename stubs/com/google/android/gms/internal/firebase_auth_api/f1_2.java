// Stand-in for the MFA withdrawal request body.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;

public final class f1_2 extends HashMap<String, Object> {
    public f1_2(int kind, String idToken, String tenantId, String mfaEnrollmentId) {
        put("idToken", idToken);
        put("tenantId", tenantId);
        put("mfaEnrollmentId", mfaEnrollmentId);
    }
}
