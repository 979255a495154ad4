/*
 * Opens the local store on a SQLite database: the constructor creates any table that is missing,
 * then builds one IndexManager and one documents view and links them. The mutation queue and
 * overlay store are built new on each call and scoped to the user's uid, while the index manager
 * is one shared instance.
 */
package local;

import android.database.sqlite.SQLiteDatabase;

import app.sync.SwitchHolder;
import storage.LocalSerializer;
import users.User;

public final class SqlitePersistence extends SqlDatabase {
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS remote_documents (path TEXT PRIMARY KEY, path_length INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_type INTEGER, contents BLOB)",
        "CREATE TABLE IF NOT EXISTS mutation_queues (uid TEXT PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))",
        "CREATE TABLE IF NOT EXISTS document_overlays (uid TEXT, path TEXT, collection_path TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, path))",
        "CREATE TABLE IF NOT EXISTS collection_parents (collection_id TEXT, parent TEXT, PRIMARY KEY (collection_id, parent))",
        "CREATE TABLE IF NOT EXISTS index_entries (path TEXT PRIMARY KEY, collection_group TEXT)",
        "CREATE TABLE IF NOT EXISTS data_migrations (migration_name TEXT PRIMARY KEY)"
    };

    public final IndexManager indexManager;
    public final SwitchHolder documentsView;

    public SqlitePersistence(SQLiteDatabase database, LocalSerializer serializer) {
        super(database);
        // IF NOT EXISTS lets the whole schema run on every open without failing on tables that
        // already exist.
        for (String sql : SCHEMA) {
            database.execSQL(sql);
        }
        // The tables must exist before these are built; the view gets the index manager only once
        // both exist.
        indexManager = new IndexManager(this);
        documentsView = new SwitchHolder(this, serializer);
        documentsView.setIndexManager(indexManager);
    }

    // Shared by all users
    public IndexManager indexManager(User user) {
        return indexManager;
    }

    public MutationQueue mutationQueue(User user, IndexManager indexManager) {
        // A new queue on each call; queues built for the same uid read the same rows.
        return new MutationQueue(this, user.uid());
    }

    public OverlayStore overlayCache(User user) {
        // A new store on each call, reading and writing only rows tagged with this user's uid.
        return new OverlayStore(this, user.uid());
    }
}
