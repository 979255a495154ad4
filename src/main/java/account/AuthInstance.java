package account;

// The app verification result: a reCAPTCHA or Play Integrity token, or the error that ended it.
public class AuthInstance {
    public final String recaptchaToken;
    public final String integrityToken;
    public final String errorMessage;

    public AuthInstance(String recaptchaToken, String integrityToken, String errorMessage) {
        this.recaptchaToken = recaptchaToken;
        this.integrityToken = integrityToken;
        this.errorMessage = errorMessage;
    }
}
