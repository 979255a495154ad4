package pigeon;

import channel.ChannelCodec;
import channel.StandardCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.Messenger;

// Calls into the Dart side of the workmanager plugin; channel names end with "." + suffix when one is set.
public class WorkmanagerFlutterApi {
    public static final Lazy<ChannelCodec> codec = LazyKt.lazy(() -> StandardCodec.INSTANCE);

    public final Messenger binaryMessenger;
    public final String messageChannelSuffix;

    public WorkmanagerFlutterApi(Messenger binaryMessenger, String messageChannelSuffix) {
        this.binaryMessenger = binaryMessenger;
        this.messageChannelSuffix = messageChannelSuffix;
    }
}
