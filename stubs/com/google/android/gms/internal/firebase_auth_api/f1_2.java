// Stand-in for the MFA withdrawal request body.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;

public final class f1_2 extends HashMap<String, Object> {
    // The request kind, as the caller gives it.
    public final int a;

    public f1_2(int kind, String idToken, String tenantId, String mfaEnrollmentId) {
        a = kind;
        put("idToken", idToken);
        put("tenantId", tenantId);
        put("mfaEnrollmentId", mfaEnrollmentId);
    }
}
