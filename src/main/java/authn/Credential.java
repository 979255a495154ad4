package authn;

// A provider's sign-in credential: the provider id and the token it issued.
public final class Credential {
    public final String providerId;
    public final String token;

    public Credential(String providerId, String token) {
        this.providerId = providerId;
        this.token = token;
    }
}
