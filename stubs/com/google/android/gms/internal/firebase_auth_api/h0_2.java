// Stand-in for the auth endpoints: builds each endpoint URL and holds the API registrar.
package com.google.android.gms.internal.firebase_auth_api;

public final class h0_2 {
    public final String base;
    // The registrar (an i) handed to each request.
    public Object b;

    public h0_2(String base, Object registrar) {
        this.base = base;
        b = registrar;
    }

    public String b(String path, String apiKey) {
        return base + path + "?key=" + apiKey;
    }
}
