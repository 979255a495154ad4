/*
 * Checks only column 0 of each cursor row; flags[0] is never cleared and keeps its prior value
 * when no row matches, and the kind argument is ignored.
 */
package local;

import android.database.Cursor;

import java.util.function.Consumer;

/** Kind 1: sets flags[0] when a data_migrations row names BUILD_OVERLAYS. */
public final class FlagRowHandler implements Consumer<Cursor> {
    private final Boolean[] flags;

    public FlagRowHandler(Boolean[] flags, int kind) {
        this.flags = flags;
    }

    @Override
    public void accept(Cursor row) {
        // Calling equals on the literal lets a null column value simply not match.
        if ("BUILD_OVERLAYS".equals(row.getString(0))) {
            flags[0] = true;
        }
    }
}
