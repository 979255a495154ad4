package lazy;

import providers.Provider;

/** Asks its provider once, on the first {@code get()}, and keeps the value. */
public class LazyValue {
    private Provider provider;
    private Object value;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
