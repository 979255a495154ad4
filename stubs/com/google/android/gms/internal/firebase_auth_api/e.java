// Stand-in for an immutable byte string: key material or an output prefix.
package com.google.android.gms.internal.firebase_auth_api;

public final class e {
    public final byte[] a;

    public e(byte[] a) {
        this.a = a.clone();
    }
}
