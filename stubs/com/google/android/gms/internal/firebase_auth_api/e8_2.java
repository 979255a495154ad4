// Stand-in for the HPKE KEM id.
package com.google.android.gms.internal.firebase_auth_api;

public final class e8_2 {
    public static final e8_2 h = new e8_2("X_WING");

    public final String name;

    public e8_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
