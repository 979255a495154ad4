package deps;

import providers.Provider;

/** A dependency resolved through its provider on each {@code get()}. */
public class Dependency {
    private final Provider provider;

    public Dependency(Provider provider) {
        this.provider = provider;
    }

    public Object get() {
        return provider.get();
    }
}
