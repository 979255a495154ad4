package selector;

// A selector UI session and the callback that hears how it ends.
public class SelectorSession {
    private final SelectorCallback callback;

    public SelectorSession(SelectorCallback callback) {
        this.callback = callback;
    }

    public SelectorCallback callback() {
        return callback;
    }
}
