package callable;

// Failure of a callable function: its status code, message and details.
public final class FunctionsError extends Exception {
    public final ErrorCode code;
    public final Object details;

    public FunctionsError(String message, ErrorCode code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
