// Stand-in for the obfuscated open callback of a document-store stream: `d` is the stream.
package com.google.android.gms.common.api.internal;

public class j0_2 {
    public final Object d;

    public j0_2(Object d) {
        this.d = d;
    }
}
