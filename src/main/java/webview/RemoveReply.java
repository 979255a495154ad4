/*
 * Reads the Outcome passed to invoke and logs its error together with the identifier; the kind
 * argument is not kept. invoke returns Done either way, so a failure goes no further than the log.
 */
package webview;

import action.Action;
import android.util.Log;
import outcome.Done;
import outcome.Outcome;

// Answer to removeStrongReference for one identifier: a failure is logged.
public final class RemoveReply implements Action {
    public final long identifier;

    public RemoveReply(int kind, long identifier) {
        this.identifier = identifier;
    }

    @Override
    public Object invoke(Object arg) {
        Throwable error = Outcome.exceptionOrNull(((Outcome) arg).value);
        if (error != null) {
            Log.e("InstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier, error);
        }
        return Done.INSTANCE;
    }
}
