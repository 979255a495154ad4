// Stand-in for the output prefixes: none, or a marker byte followed by the 4-byte key id.
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.ByteBuffer;

public final class fa_2 {
    public static final e a = new e(new byte[0]);

    public static e a(Integer id) {
        return prefix(1, id);
    }

    public static e b(Integer id) {
        return prefix(0, id);
    }

    private static e prefix(int marker, int id) {
        return new e(ByteBuffer.allocate(5).put((byte) marker).putInt(id).array());
    }
}
