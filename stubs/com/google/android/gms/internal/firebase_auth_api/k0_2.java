// Stand-in for the local query context: b counts the documents read.
package com.google.android.gms.internal.firebase_auth_api;

public class k0_2 {
    public int b;
}
