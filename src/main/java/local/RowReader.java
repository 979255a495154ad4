/*
 * Takes cursor rows of stored documents and gives each row's bytes, with the shared results and
 * the current filter, to the holder's processRow; the kind argument is ignored.
 */
package local;

import android.database.Cursor;

import app.sync.SwitchHolder;

import java.util.HashMap;
import java.util.function.Consumer;

import util.BackgroundQueue;
import util.Function;

public class RowReader implements Consumer<Cursor> {
    private final SwitchHolder holder;
    private final BackgroundQueue queue;
    private final HashMap results;
    protected Function filter;

    public RowReader(SwitchHolder holder, BackgroundQueue queue, HashMap results, int kind) {
        this.holder = holder;
        this.queue = queue;
        this.results = results;
    }

    @Override
    public void accept(Cursor row) {
        // A null column 0 means the bytes were not stored inline, so they are read back from
        // columns 4 and 5 through readChunkedContents.
        byte[] contents = row.isNull(0)
                ? SwitchHolder.readChunkedContents((SqlDatabase) holder.first, row.getString(4), row.getInt(5))
                : row.getBlob(0);
        holder.processRow(queue, results, row, contents, filter);
    }
}
