// Stand-in for the HPKE parameters.
package com.google.android.gms.internal.firebase_auth_api;

public final class f8_2 {
    public final e8_2 kem;
    public final d8_2 kdf;
    public final c8_2 aead;
    public final b5 variant;

    public f8_2(e8_2 kem, d8_2 kdf, c8_2 aead, b5 variant) {
        this.kem = kem;
        this.kdf = kdf;
        this.aead = aead;
        this.variant = variant;
    }
}
