// Stand-in for the obfuscated API registrar: the messenger, the instance manager and their codec.
package com.google.android.gms.internal.firebase_auth_api;

import channel.StandardCodec;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import webview.InstanceManager;

public class i {
    // The messaging.Messenger the APIs send through.
    public final Object e;
    // The webview.InstanceManager of the host objects.
    public final Object f;
    private final StandardCodec codec;

    public i(Object messenger, InstanceManager manager) {
        e = messenger;
        f = manager;
        codec = new InstanceCodec(manager);
    }

    // The codec of the APIs' channels.
    public StandardCodec d() {
        return codec;
    }

    // Sends host objects by their identifier in the instance manager, adding those it lacks.
    static final class InstanceCodec extends StandardCodec {
        private static final int INSTANCE = 128;
        private final InstanceManager manager;

        InstanceCodec(InstanceManager manager) {
            this.manager = manager;
        }

        @Override
        protected void writeValue(DataOutputStream out, Object value) throws IOException {
            try {
                super.writeValue(out, value);
            } catch (IllegalArgumentException unsupported) {
                Long identifier = manager.getIdentifier(value);
                out.write(INSTANCE);
                out.writeLong(identifier != null ? identifier : manager.addHostCreatedInstance(value));
            }
        }

        @Override
        protected Object readValueOfType(int type, ByteBuffer buffer) {
            return type == INSTANCE ? manager.getInstance(buffer.getLong()) : super.readValueOfType(type, buffer);
        }
    }
}
