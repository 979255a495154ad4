package messaging;

import java.nio.ByteBuffer;

// Binary messenger between this side and the Dart side: messages travel as encoded bytes per channel name.
public interface Messenger {
    // Sends an encoded message on the channel; the reply gets the encoded answer, or null when no one answered.
    void send(String channel, ByteBuffer message, BinaryReply reply);

    // Registers (or, with null, removes) the handler for messages arriving on the channel.
    void setMessageHandler(String channel, BinaryHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
