package channel;

// Reply handle of one incoming channel call: what reaches reply is the call's answer.
public interface ResultSink {
    void reply(Object reply);
}
