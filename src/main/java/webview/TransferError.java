package webview;

// Coded error of a call to the Dart side; the same shape as transfer.TransferError.
public class TransferError extends transfer.TransferError {
    public TransferError(String code, String message, Object details) {
        super(code, message, details);
    }
}
