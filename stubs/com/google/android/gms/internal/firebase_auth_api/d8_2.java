// Stand-in for the HPKE KDF id.
package com.google.android.gms.internal.firebase_auth_api;

public final class d8_2 {
    public static final d8_2 d = new d8_2("HKDF_SHA256");

    public final String name;

    public d8_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
