/*
 * Forwards each received Intent to its consumer unchanged and drops the Context.
 * ReceiverRegistration registers it as not exported.
 */
package store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.function.Consumer;

// Hands each state broadcast it receives to its consumer.
public class StateReceiver extends BroadcastReceiver {
    private final Consumer<Intent> consumer;

    public StateReceiver(Consumer<Intent> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The consumer runs on the thread that delivers the broadcast, which is the main thread
        // unless a handler was given at registration.
        consumer.accept(intent);
    }
}
