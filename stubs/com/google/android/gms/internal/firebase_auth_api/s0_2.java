// Stand-in for the auth backend's response callback: a parsed response, or an error code.
package com.google.android.gms.internal.firebase_auth_api;

public interface s0_2 {
    void k(l0_2 response);

    void zza_3(String code);
}
