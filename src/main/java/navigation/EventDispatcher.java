package navigation;

import app.sync.SwitchHolder;

import back.BackCallback;

import flows.EventFlow;

import java.util.ArrayList;

/** Holds the registered back callbacks and the state of the gesture in progress (0 = idle). */
public class EventDispatcher {
    public final ArrayList<BackCallback> callbacks = new ArrayList<>();
    public final EventFlow events = new EventFlow();
    public int state;
    public BackCallback callback;
    public EventHandler handler;

    public void register(SwitchHolder owner, EventHandler handler, int priority) {
        callbacks.add(new BackCallback(handler, priority));
    }

    // The newest callback of that priority; -1 takes any priority
    public BackCallback findCallback(int priority) {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            BackCallback callback = callbacks.get(index);
            if (priority == -1 || callback.priority == priority) {
                return callback;
            }
        }
        return null;
    }
}
