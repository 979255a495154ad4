package channel;

// Side of an event stream that starts sending to the sink on listen and stops on cancel.
public interface StreamListener {
    void onListen(Object arguments, EventEmitter sink);

    void onCancel(Object arguments);
}
