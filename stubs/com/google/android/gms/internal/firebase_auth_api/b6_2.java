// Stand-in for the AES-GCM AEAD parameters.
package com.google.android.gms.internal.firebase_auth_api;

public class b6_2 {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final b5 variant;

    /**
     * Unlike Tink, accepts any key size unchecked.
     */
    public b6_2(Integer keySize, Integer ivSize, Integer tagSize, b5 variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
