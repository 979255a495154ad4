/*
 * Thin layer over an Android SQLiteDatabase for prepared queries, statements with bound arguments,
 * and transactions.
 */
package local;

import android.database.sqlite.SQLiteDatabase;

import java.util.function.Supplier;

import store.Persistence;
import support.SqlQuery;

public class SqlDatabase extends Persistence {
    public final SQLiteDatabase database;

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SqlQuery prepare(String sql) {
        return new SqlQuery(database, sql);
    }

    public void execute(String sql, Object... args) {
        database.execSQL(sql, args);
    }

    @Override
    public Object runTransaction(String label, Supplier body) {
        // Commits only if body returns: an exception skips setTransactionSuccessful, so
        // endTransaction in the finally block rolls the work back.
        database.beginTransaction();
        try {
            Object result = body.get();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
