package concurrent;

// Run state of one sequenced task.
public enum RunState {
    NOT_RUN,
    CANCELLED
}
