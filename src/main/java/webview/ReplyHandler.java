package webview;

import action.Action;
import channel.MessageChannel;
import java.util.List;
import outcome.Failure;
import outcome.Outcome;
import transfer.TransferError;

// Turns the Dart side's reply to one call into an Outcome for the target: a list of more than one
// element is the error [code, message, details], any other list a success, no list a lost connection.
public final class ReplyHandler implements MessageChannel.Reply {
    public final Object target;
    public final int kind;

    public ReplyHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        Object value;
        if (!(reply instanceof List)) {
            value = new Failure(new TransferError("channel-error",
                    "Unable to establish connection on channel: '" + channelName() + "'.", ""));
        } else {
            List list = (List) reply;
            value = list.size() > 1
                    ? new Failure(new TransferError((String) list.get(0), (String) list.get(1),
                            list.size() > 2 ? list.get(2) : null))
                    : null;
        }
        ((Action) target).invoke(new Outcome(value));
    }

    // The channel the kind's call goes out on.
    private String channelName() {
        String prefix = "dev.flutter.pigeon.webview_flutter_android.";
        switch (kind) {
            case 0:
                return prefix + "PigeonInternalInstanceManager.removeStrongReference";
            case 20:
                return prefix + "WebViewClient.onReceivedLoginRequest";
            case 27:
                return prefix + "WebViewClient.onReceivedHttpAuthRequest";
            default:
                return prefix + kind;
        }
    }
}
