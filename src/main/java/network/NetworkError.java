package network;

// Coded error of a channel call: code and message go back to the caller.
public class NetworkError extends RuntimeException {
    public final String code;
    public final String message;

    public NetworkError(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
