package providers;

/** Supplies an object. */
public interface Provider {
    Object get();
}
