// Stand-in for a task whose b is the qd.j2_2 channel.
package com.google.android.gms.common.api.internal;

public class j_2 {
    public Object b;

    public j_2(Object b) {
        this.b = b;
    }
}
