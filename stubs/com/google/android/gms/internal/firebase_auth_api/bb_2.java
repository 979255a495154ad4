// Stand-in for the HMAC hash type.
package com.google.android.gms.internal.firebase_auth_api;

public final class bb_2 {
    public static final bb_2 b = new bb_2("SHA1");
    public static final bb_2 c = new bb_2("SHA224");
    public static final bb_2 d = new bb_2("SHA256");
    public static final bb_2 e = new bb_2("SHA384");
    public static final bb_2 f = new bb_2("SHA512");

    private final String name;

    private bb_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
