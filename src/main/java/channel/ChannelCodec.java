package channel;

import java.nio.ByteBuffer;

// Turns channel values into bytes and back.
public interface ChannelCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
