package navigation;

/** Emitted when a predictive-back gesture starts. */
public class StartedEvent {
    public final BackEvent event;

    public StartedEvent(BackEvent event) {
        this.event = event;
    }
}
