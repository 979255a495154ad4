package platform;

import android.content.Context;
import android.content.IntentFilter;
import store.StateReceiver;

// A receiver registered on a context; DispatchRunnable's default type unregisters it.
public class ReceiverRegistration {
    public final Context context;
    public final StateReceiver receiver;

    public ReceiverRegistration(Context context, StateReceiver receiver, IntentFilter filter) {
        this.context = context;
        this.receiver = receiver;
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
