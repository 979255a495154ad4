// Stand-in for an AES-CTR-HMAC AEAD key.
package com.google.android.gms.internal.firebase_auth_api;

public final class t5_2 {
    public final x5_2 parameters;
    public final e9_2 aesKey;
    public final e9_2 hmacKey;
    public final e outputPrefix;
    public final Integer idRequirement;

    /**
     * Unlike Tink, key sizes and id requirement go unchecked.
     */
    public t5_2(x5_2 parameters, e9_2 aesKey, e9_2 hmacKey, e outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
