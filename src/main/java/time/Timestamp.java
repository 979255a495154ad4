/*
 * An immutable time made of whole seconds plus nanoseconds, ordered by seconds and then by nanos;
 * equals goes through compareTo, and hashCode mixes both fields.
 */
package time;

import java.io.Serializable;
import java.util.Date;

public final class Timestamp implements Comparable<Timestamp>, Serializable {
    public final long seconds;
    public final int nanos;

    public Timestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public Timestamp(Date date) {
        // floorDiv and floorMod keep nanos non-negative before the epoch: -1500 ms gives seconds
        // -2 and nanos 500000000.
        this(Math.floorDiv(date.getTime(), 1000L), (int) Math.floorMod(date.getTime(), 1000L) * 1000000);
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && compareTo((Timestamp) other) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) * 31 + nanos;
    }
}
