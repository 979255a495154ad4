package navigation;

/** A predictive-back gesture event. */
public class BackEvent {
}
