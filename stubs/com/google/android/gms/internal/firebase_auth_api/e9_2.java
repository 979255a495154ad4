// Stand-in for the auth client (b holds its m0_2 API) and for a key-bytes holder (b holds an e).
package com.google.android.gms.internal.firebase_auth_api;

import protos.StatusCodes;

public final class e9_2 {
    public final Object b;

    public e9_2(Object b) {
        this.b = b;
    }

    // Signs in with the credential; the answer or the error's Status goes to the callback.
    public void A(g1_2 request, c0_2 callback) {
        m0_2 api = (m0_2) b;
        d5.B(api.b.b("/accounts:signInWithIdp", api.f), request, new s0_2() {
            @Override
            public void k(l0_2 response) {
                callback.b(response);
            }

            @Override
            public void zza_3(String code) {
                callback.a(StatusCodes.toStatus(code));
            }
        }, new s2_2(), api.b.b);
    }
}
