package webview;

import channel.ChannelCodec;
import channel.StandardCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.Messenger;

// Host-side API of the Dart instance manager: the messenger its messages go through.
public class InstanceManagerApi {
    // Its messages carry only identifiers, so the standard codec serves.
    public static final Lazy<ChannelCodec> codec = LazyKt.lazy(() -> StandardCodec.INSTANCE);

    public final Messenger binaryMessenger;

    public InstanceManagerApi(Messenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
