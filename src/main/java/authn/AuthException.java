package authn;

// An auth backend error; code is the backend's error name (e.g. "INVALID_RECAPTCHA_TOKEN").
public class AuthException extends Exception {
    public final String code;

    public AuthException(String code) {
        super(code);
        this.code = code;
    }
}
