// Stand-in for an API client holder; b is the c7.e client, d() connects it.
package com.google.android.gms.common.api.internal;

public class s_2 {
    public Object b;

    public s_2(Object b) {
        this.b = b;
    }

    public void d() {
        ((c7.e) b).a = true;
    }
}
