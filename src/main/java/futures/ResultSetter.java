package futures;

// Completes a future with a value.
public interface ResultSetter {
    boolean set(Object value);
}
