package app;

// Options a caller gives a callable function: whether it uses limited-use app-check tokens.
public final class CallableOptions {
    public final boolean limitedUseAppCheckTokens;

    public CallableOptions(boolean limitedUseAppCheckTokens) {
        this.limitedUseAppCheckTokens = limitedUseAppCheckTokens;
    }
}
