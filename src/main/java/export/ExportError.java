package export;

// Coded error of a channel call: code and message go back to the caller.
public class ExportError extends RuntimeException {
    public final String code;
    public final String message;

    public ExportError(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
