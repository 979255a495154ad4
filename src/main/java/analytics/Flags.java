package analytics;

/** The feature flags of the analytics config. */
public enum Flags {
    // Whether int[] and long[] bundle values are persisted
    ARRAY_VALUES
}
