/*
 * Sets the inherited filter, so each row RowReader hands to the holder's processRow carries this
 * filter instead of none.
 */
package local;

import app.sync.SwitchHolder;

import core.Check;

import java.util.HashMap;

import util.BackgroundQueue;

public final class FilteredRowReader extends RowReader {
    public FilteredRowReader(SwitchHolder holder, BackgroundQueue queue, HashMap results, Check filter, int kind) {
        super(holder, queue, results, kind);
        this.filter = filter;
    }
}
