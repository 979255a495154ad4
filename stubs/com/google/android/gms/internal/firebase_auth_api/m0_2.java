// Stand-in for the auth API: its endpoints and API key.
package com.google.android.gms.internal.firebase_auth_api;

public final class m0_2 {
    public final h0_2 b;
    public final String f;

    public m0_2(h0_2 endpoints, String apiKey) {
        b = endpoints;
        f = apiKey;
    }
}
