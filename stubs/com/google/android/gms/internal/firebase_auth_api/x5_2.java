// Stand-in for the AES-CTR-HMAC AEAD parameters.
package com.google.android.gms.internal.firebase_auth_api;

public final class x5_2 {
    // AES and HMAC key sizes in bytes.
    public final int a;
    public final int b;
    public final b5 e;

    public x5_2(int aesKeySize, int hmacKeySize, b5 variant) {
        a = aesKeySize;
        b = hmacKeySize;
        e = variant;
    }

    // Whether keys of these parameters carry an id.
    public boolean a() {
        return e != b5.S;
    }
}
