package core;

import support.Action;

// The action a kind-4 SwitchHolder runs when its posted runnable fires.
public interface Listener extends Action {
}
