// Stand-in for the auth error table: status code to backend error name.
package com.google.android.gms.internal.firebase_auth_api;

import android.util.SparseArray;

public final class e0_2 {
    public static final SparseArray<String> a = new SparseArray<>();

    static {
        a.put(17004, "INVALID_IDP_RESPONSE");
        a.put(17017, "INVALID_ID_TOKEN");
        a.put(17041, "MISSING_PHONE_NUMBER");
        a.put(17087, "MISSING_MFA_ENROLLMENT_ID");
        a.put(17201, "MISSING_RECAPTCHA_TOKEN");
        a.put(17202, "INVALID_RECAPTCHA_TOKEN");
    }
}
