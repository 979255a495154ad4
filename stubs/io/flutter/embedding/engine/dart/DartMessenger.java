// Stand-in for the Dart side of the engine's binary messenger (the Dart isolate can't run here).
package io.flutter.embedding.engine.dart;

import channel.ChannelCodec;
import channel.ResultSink;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.Messenger;

// Messages sent to a channel are decoded with the codec the Dart handler registered under that name,
// handed to it, and its answer is encoded as the reply; with no Dart handler they are kept, unanswered.
public class DartMessenger implements Messenger {
    // Dart-side code listening on a channel.
    public interface DartHandler {
        void onMessage(Object message, ResultSink sink);
    }

    private final Map<String, Object[]> dartHandlers = new HashMap<>();
    // Messages that found no Dart handler, as {channel, encoded message, reply}.
    public final List<Object[]> kept = new ArrayList<>();

    public synchronized void setDartHandler(String channel, ChannelCodec codec, DartHandler handler) {
        dartHandlers.put(channel, new Object[] {codec, handler});
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        Object[] entry;
        synchronized (this) {
            entry = dartHandlers.get(channel);
            if (entry == null) {
                kept.add(new Object[] {channel, message, reply});
                return;
            }
        }
        ChannelCodec codec = (ChannelCodec) entry[0];
        ((DartHandler) entry[1]).onMessage(codec.decodeMessage(message), value -> {
            if (reply != null) {
                reply.reply(codec.encodeMessage(value));
            }
        });
    }
}
