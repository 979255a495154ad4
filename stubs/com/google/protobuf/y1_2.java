// Stand-in for the protobuf timestamp message: seconds a, nanos b.
package com.google.protobuf;

import java.io.Serializable;

public final class y1_2 implements Serializable {
    public final long a;
    public final int b;

    public y1_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
