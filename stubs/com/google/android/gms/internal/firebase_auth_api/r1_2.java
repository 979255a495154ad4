// Stand-in for the token refresh response.
package com.google.android.gms.internal.firebase_auth_api;

public final class r1_2 implements l0_2 {
    // The fresh id token.
    public final String b;

    public r1_2(String idToken) {
        b = idToken;
    }
}
