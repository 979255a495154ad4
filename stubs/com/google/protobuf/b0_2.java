// Stand-in for the protobuf message builder: setters act on b, and b() hands the message out.
package com.google.protobuf;

public final class b0_2 {
    public a_2 b;

    public b0_2(a_2 message) {
        b = message;
    }

    // Prepares b for a set; the messages here are always mutable, so there is nothing to copy
    public void d() {
    }

    public a_2 b() {
        return b;
    }
}
