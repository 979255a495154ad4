package webview;

import action.Action;
import channel.MessageChannel;
import java.util.List;
import outcome.Failure;
import outcome.Outcome;
import transfer.TransferError;

// Hands the Dart side's reply to one call (kind 0: removeStrongReference, 20 and 27: the
// WebViewClient requests) to the target as an Outcome.
public final class ReplyHandler implements MessageChannel.Reply {
    public final Object target;
    public final int kind;

    public ReplyHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        String prefix = "dev.flutter.pigeon.webview_flutter_android.";
        String channel = kind == 0 ? "PigeonInternalInstanceManager.removeStrongReference"
                : kind == 20 ? "WebViewClient.onReceivedLoginRequest" : "WebViewClient.onReceivedHttpAuthRequest";
        ((Action) target).invoke(new Outcome(decode(reply, prefix + channel)));
    }

    // A pigeon reply's value: [value] is the value, [code, message, details] a Failure, and no list
    // (nothing answered) a Failure naming the channel.
    public static Object decode(Object reply, String channelName) {
        if (!(reply instanceof List)) {
            return new Failure(new TransferError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
        }
        List list = (List) reply;
        if (list.size() > 1) {
            return new Failure(new TransferError((String) list.get(0), (String) list.get(1),
                    list.size() > 2 ? list.get(2) : null));
        }
        return list.isEmpty() ? null : list.get(0);
    }
}
