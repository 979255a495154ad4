// Stand-in for the AES-EAX AEAD parameters: the same fields as the AES-GCM ones.
package com.google.android.gms.internal.firebase_auth_api;

public final class e6_2 extends b6_2 {
    public e6_2(Integer keySize, Integer ivSize, Integer tagSize, b5 variant) {
        super(keySize, ivSize, tagSize, variant);
    }
}
