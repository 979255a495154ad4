// Stand-in for the HMAC parameters.
package com.google.android.gms.internal.firebase_auth_api;

public final class cb {
    public final int keySize;
    public final int tagSize;
    public final b5 variant;
    public final bb_2 hash;

    /**
     * Unlike Tink, sizes go unchecked here.
     */
    public cb(Integer keySize, Integer tagSize, b5 variant, bb_2 hash) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hash = hash;
    }
}
