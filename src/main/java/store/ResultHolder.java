package store;

import action.Action;
import outcome.Done;

// Keeps the outcome of a call whose result the caller does not act on (kind 28).
public final class ResultHolder implements Action {
    public final int kind;
    public volatile Object outcome;

    public ResultHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        outcome = arg;
        return Done.INSTANCE;
    }
}
