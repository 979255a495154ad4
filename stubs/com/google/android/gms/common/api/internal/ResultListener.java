// Stand-in for the listener of c0_2.l: f() records the connection result.
package com.google.android.gms.common.api.internal;

public class ResultListener {
    public b7.b_2 result;

    public void f(b7.b_2 r) {
        result = r;
    }
}
