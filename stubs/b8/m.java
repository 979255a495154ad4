// Stand-in for the measurement storage: a SQLite database with raw_events and trigger_uris.
package b8;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class m extends Component {
    SQLiteDatabase db;

    public m(o4_2 up) {
        super(up);
    }

    public SQLiteDatabase b0() {
        if (db == null) {
            db = ((o1_2) a).a.openOrCreateDatabase("measurement.db", 0, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS raw_events (name TEXT, timestamp INTEGER, elapsed_time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER)");
        }
        return db;
    }

    // Start-up: opens the database and creates its tables.
    public void u() {
        b0();
    }

    public boolean V() {
        try {
            return b0().isOpen();
        } catch (SQLiteException e) {
            return false;
        }
    }
}
