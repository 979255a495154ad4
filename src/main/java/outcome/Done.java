package outcome;

// The unit value returned by callbacks that have nothing to return.
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
