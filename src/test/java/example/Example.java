package example;

import android.database.sqlite.SQLiteDatabase;

import app.runner.DirectExecutor;
import app.sync.SwitchHolder;

import java.util.List;
import java.util.Map;

import local.SqlitePersistence;
import model.DocumentKey;
import model.MutableDocument;
import model.ObjectValue;
import model.ResourcePath;
import model.SnapshotVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import outcome.Failure;
import outcome.Outcome;
import result.ErrorData;
import result.ResultCallback;
import serialization.Serializer;
import storage.LocalSerializer;
import time.Timestamp;

/** Creates a few of the project's classes the way their callers do and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // A channel call's answer: the callback replies to the caller's sink.
        ResultCallback callback = new ResultCallback(reply -> System.out.println("reply: " + reply), 1);
        callback.invoke(new Outcome("hello"));
        callback.invoke(new Outcome(new Failure(new ErrorData("not-found", "No such item", null))));

        // The local document store over SQLite: write a document, read it back by key.
        SqlitePersistence persistence = new SqlitePersistence(SQLiteDatabase.create(null),
                new LocalSerializer(new Serializer()));
        SwitchHolder store = persistence.documentsView;
        DocumentKey key = new DocumentKey(ResourcePath.fromString("rooms/lobby"));
        SnapshotVersion version = new SnapshotVersion(new Timestamp(1, 0));
        store.add(new MutableDocument(key, 2, version, new ObjectValue(Map.of("topic", "welcome"))), version);
        MutableDocument read = (MutableDocument) store.getAll(List.of(key)).get(key);
        System.out.println("stored: " + read.key.path + " " + read.data.fields());

        // An executor that runs the task on the caller's thread.
        DirectExecutor.DIRECT.execute(() -> System.out.println("ran on " + Thread.currentThread().getName()));
    }
}
