package channel;

import messaging.Messenger;

// A named channel on a messenger whose messages are encoded with the codec; the task queue is not used.
public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final ChannelCodec codec;

    public MessageChannel(Messenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    // Sends the encoded message; the reply gets the decoded answer (null when none came back).
    public void send(Object message, Reply reply) {
        messenger.send(name, codec.encodeMessage(message),
                reply == null ? null : bytes -> reply.reply(codec.decodeMessage(bytes)));
    }

    public interface Reply {
        void reply(Object reply);
    }
}
