/*
 * Runs one raw SQL query whose positional arguments are bound by a cursor factory. bind replaces
 * the stored arguments and returns this for chaining, run opens the cursor, and forEach walks
 * every row and then closes the cursor.
 */
package support;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Consumer;

public final class SqlQuery {
    private final SQLiteDatabase database;
    private final String sql;
    private Object[] args = {};

    public SqlQuery(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SqlQuery bind(Object... args) {
        this.args = args;
        return this;
    }

    public Cursor run() {
        return database.rawQueryWithFactory((db, driver, table, query) -> {
            for (int index = 0; index < args.length; index++) {
                // SQLite parameters count from 1, so args[0] fills the first placeholder.
                DatabaseUtils.bindObjectToProgram(query, index + 1, args[index]);
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    /**
     * Returns the number of rows visited; the callback gets the same cursor each time, moved to
     * the current row.
     */
    public int forEach(Consumer<Cursor> callback) {
        int rows = 0;
        try (Cursor cursor = run()) {
            while (cursor.moveToNext()) {
                rows++;
                callback.accept(cursor);
            }
        }
        return rows;
    }
}
