package result;

// Coded error of a channel call: code, message and details go back to the caller.
public class ErrorData extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public ErrorData(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
