/*
 * Keeps a fragment store wired to the retained-fragment set, a locked list of pending back
 * actions, and a flag that prepareBack sets.
 */
package fragments;

import android.util.Log;

import app.sync.SwitchHolder;

import java.util.ArrayList;

/** Owns a fragment store (a kind-14 SwitchHolder) and its queue of pending actions. */
public class FragmentManager {
    public final SwitchHolder store = new SwitchHolder(14);
    public final RetainedFragments retained = new RetainedFragments();
    public final ArrayList<BackStartAction> pendingActions = new ArrayList<>();
    public boolean backPrepared;

    public FragmentManager() {
        // Links the store to this manager's retained set through its fourth slot.
        store.fourth = retained;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void prepareBack() {
        backPrepared = true;
    }

    public void enqueueAction(BackStartAction action, boolean allowStateLoss) {
        // Locks the list itself, so callers on different threads can enqueue without losing
        // entries.
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
    }
}
