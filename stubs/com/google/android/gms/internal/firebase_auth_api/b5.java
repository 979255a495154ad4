// Stand-in for the key variant, which tells how a key's output is prefixed.
package com.google.android.gms.internal.firebase_auth_api;

public final class b5 {
    public static final b5 Q = new b5("LEGACY_KEY_ID");
    public static final b5 R = new b5("KEY_ID");
    public static final b5 S = new b5("NO_PREFIX");

    private final String name;

    private b5(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
