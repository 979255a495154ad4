// Stand-in for the phone credential that is being verified.
package com.google.android.gms.internal.firebase_auth_api;

public final class z1_2 {
    // The phone number.
    public final String a;

    public z1_2(String phoneNumber) {
        a = phoneNumber;
    }
}
