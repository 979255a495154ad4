package channel;

// Sink of an event stream: each event goes to success, a failure to error.
public interface EventEmitter {
    void success(Object event);

    void error(String code, String message, Object details);
}
