package auth;

import account.AuthInstance;

// An app verification result, as the token fetches build it.
public final class TokenResult extends AuthInstance {
    public TokenResult(String recaptchaToken, String integrityToken, String errorMessage) {
        super(recaptchaToken, integrityToken, errorMessage);
    }
}
