// Stand-in for the HPKE AEAD id.
package com.google.android.gms.internal.firebase_auth_api;

public final class c8_2 {
    public final String name;

    public c8_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
