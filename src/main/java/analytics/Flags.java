package analytics;

/** A feature flag of the analytics config; the constants are the known flags. */
public final class Flags {
    // Whether int[] and long[] bundle values are persisted
    public static final Flags ARRAY_VALUES = new Flags("array_values");

    public final String name;

    public Flags(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
