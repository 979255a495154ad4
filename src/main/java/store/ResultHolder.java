package store;

import action.Action;
import outcome.Done;

// The callback of a call whose result the caller ignores (kind 28).
public final class ResultHolder implements Action {
    public ResultHolder(int kind) {
    }

    @Override
    public Object invoke(Object arg) {
        return Done.INSTANCE;
    }
}
