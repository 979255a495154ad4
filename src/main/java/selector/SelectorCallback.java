package selector;

// Told by a selector session what became of it; the starter of the session supplies it.
public interface SelectorCallback {
    void onError(Exception error);
}
