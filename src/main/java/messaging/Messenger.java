package messaging;

import java.nio.ByteBuffer;

// Binary messenger between this side and the Dart side: messages travel as encoded bytes per channel name.
public interface Messenger {
    // Sends an encoded message on the channel; the reply gets the encoded answer, or null when no one answered.
    void send(String channel, ByteBuffer message, BinaryReply reply);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
