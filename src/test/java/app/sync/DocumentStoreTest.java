/*
 * Tests the SQLite-backed remote document cache (s) and a documents view (v) that lays user U's
 * overlays and mutation batches over it. Helpers build documents, versions and patches, add remote
 * documents at a read time and insert raw mutation batches. out flattens results into
 * path-to-fields maps, or path-to-type for documents that were not found. overlays() sets up a
 * shared scenario that the view, query and pipeline tests read through collection,
 * collection-group and document targets, checked against offsets.
 */
package app.sync;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.internal.firebase_auth_api.k0_2;
import com.google.protobuf.a_2;
import core.Pipeline;
import java.util.*;
import local.*;
import model.*;
import mutation.*;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import query.*;
import serialization.Serializer;
import stages.*;
import storage.LocalSerializer;
import time.Timestamp;
import users.User;
import util.Function;

@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
    public static final User U = new User("u");
    public static final Map<String, Object> N1 = Map.of("n", 1), N3 = Map.of("n", 3), N5 = Map.of("n", 5);
    /**
     * Lowest version, empty key and batch ID -1; the tests use it where every document is expected
     * to pass the offset.
     */
    static final IndexOffset ALL = new IndexOffset(SnapshotVersion.NONE, key(""), -1);
    /**
     * Filters out documents with a path segment "d", so query targets drop r/d while the
     * unfiltered pipeline targets keep it.
     */
    static final Function F = d -> !((MutableDocument) d).key.path.segments.contains("d");
    final SqlitePersistence p = db();
    final SwitchHolder s = p.documentsView, v = new SwitchHolder(s, p.mutationQueue(U, null), p.overlayCache(U), p.indexManager, 16);

    /**
     * A null path gives an in-memory database, so each test starts empty.
     */
    public static SqlitePersistence db() { return new SqlitePersistence(SQLiteDatabase.create(null), new LocalSerializer(new Serializer())); }
    public static DocumentKey key(String k) { return new DocumentKey(ResourcePath.fromString(k)); }
    public static SnapshotVersion v(long t) { return new SnapshotVersion(new Timestamp(t, 0)); }
    public static Mutation patch(String k, int n) { return new PatchMutation(key(k), new ObjectValue(Map.of("n", n)), new FieldMask(Set.of("n"))); }
    static void fails(ThrowingRunnable r) { assertThrows(IllegalStateException.class, r); }

    /**
     * Documents built here are found documents (type 2) at version 1.
     */
    public static MutableDocument doc(String k, Map<String, Object> m) { return new MutableDocument(key(k), 2, v(1), new ObjectValue(m)); }

    public static void add(SwitchHolder s, long t, String... keys) {
        for (String k : keys) s.add(doc(k, N1), v(t));
    }

    public static void batch(SqlDatabase d, String uid, int id, Mutation m) {
        // OR IGNORE lets several batches share one queue row for the same user.
        d.execute("INSERT OR IGNORE INTO mutation_queues VALUES (?)", uid);
        // The batch is stored as serialized bytes under its ID, so the view's recalculation reads
        // it like any queued batch.
        d.execute("INSERT INTO mutations VALUES (?, ?, ?)", uid, id, a_2.toBytes(new MutationBatch(id, new Timestamp(1, 0), List.of(m))));
    }

    public static long count(SqlDatabase d, String sql) { return DatabaseUtils.longForQuery(d.database, sql, null); }

    // path -> fields of a found document, else its type
    public static Map<String, Object> out(Object r) {
        Map<String, Object> m = new TreeMap<>();
        // Accepts either a map or an iterable of entries, since the tested calls return both.
        for (Map.Entry e : r instanceof Map ? ((Map<?, ?>) r).entrySet() : (Iterable<Map.Entry>) r) {
            MutableDocument d = (MutableDocument) e.getValue();
            // For example, a deleted overlay shows as 3 and a missing key as 1.
            m.put(d.key.path.toString(), d.isFoundDocument() ? d.data.fields() : d.type);
        }
        return m;
    }

    static Target q(String path, String group, Function... f) { return new QueryTarget(new Query(key(path).path, group, List.of(f), List.of(), -1, 0, null, null)); }

    static Target pt(Stage st) { return new PipelineTarget(new Pipeline(new Serializer(), null, new ArrayList<>(List.of(st)), null)); }
    Map<String, Object> match(Target t, IndexOffset o) { return out(v.getDocumentsMatching(t, o, new k0_2())); }

    // batch 2: r/a deleted, r/b n=3, r/e set n=5
    void overlays() {
        // Remote documents at read time 1. The overlays below all use batch 2: r/a deleted, r/b
        // patched to n=3 and r/e set to n=5, with no remote r/e.
        add(s, 1, "r/a", "r/b", "u/u/r/c", "r/d");
        p.overlayCache(U).saveOverlays(2, Map.of(key("r/a"), new SetMutation(key("r/a"), null),
                key("r/e"), new SetMutation(key("r/e"), new ObjectValue(N5)), key("r/b"), patch("r/b", 3)));
    }

    @Test
    public void addThenReadBackEveryKind() {
        MutableDocument a = doc("r/a", N1), b = MutableDocument.noDocument(key("r/b"), v(3)),
                c = new MutableDocument(key("r/c"), 4, v(4), new ObjectValue()), d = doc("r/d", Map.of("s", "x".repeat(1500000)));
        a.state = 2;
        for (MutableDocument x : List.of(a, b, c, d)) s.add(x, v(7));
        HashMap all = s.getAll(List.of(a.key, b.key, c.key, d.key, key("r/e")));
        // Each document must read back equal to what was stored, with read time 7.
        for (MutableDocument x : List.of(a, b, c, d)) assertEquals(List.of(x, v(7)), List.of(all.get(x.key), ((MutableDocument) all.get(x.key)).readTime));
        // A key never stored comes back as a document of type 1.
        assertEquals(1, ((MutableDocument) all.get(key("r/e"))).type);
        assertEquals(d, s.getDocument(d.key));
        // Clears the stored types. Reads must still match, and the later sum of 8 shows the types
        // are written back during the read.
        p.execute("UPDATE remote_documents SET document_type = NULL");
        assertEquals(all, s.getAll(all.keySet()));
        assertEquals(8, count(p, "SELECT SUM(document_type) FROM remote_documents"));
        // Storing at read time NONE and storing an invalid document are both rejected, and so is
        // the chunked read with these arguments.
        fails(() -> s.add(a, SnapshotVersion.NONE));
        fails(() -> s.add(MutableDocument.invalid(key("r/f")), v(1)));
        fails(() -> SwitchHolder.readChunkedContents(p, "r", 5));
    }

    @Test
    public void matchingReadsOneCollectionAfterTheOffset() {
        add(s, 1, "r/a");
        add(s, 2, "r/b", "r/c");
        add(s, 3, "r/d", "r/a/m/x", "rx/y");
        s.add(MutableDocument.noDocument(key("r/e"), v(1)), v(3));
        // Offset (version 2, r/b). r/a at 1 and r/b itself fall before it; r/d is removed by F;
        // r/a/m/x and rx/y are in other collections; r/e is not a found document. That leaves r/c.
        IndexOffset off = new IndexOffset(v(2), key("r/b"), -1);
        k0_2 ctx = new k0_2();
        assertEquals(Set.of("r/c"), out(s.getMatching(q("r", null, F), off, Set.of(), ctx)).keySet());
        // Keys in the passed set are returned even when F would drop them, as r/d shows.
        assertEquals(Set.of("r/c", "r/d"), out(s.getMatching(q("r", null, F), off, Set.of(key("r/d")), ctx)).keySet());
        assertEquals(4, ctx.b);
        // A pipeline reading a document source is rejected by getMatching.
        fails(() -> s.getMatching(pt(new DocumentsSource("r/a")), off, Set.of(), ctx));
    }

    @Test
    public void collectionGroupReadsEveryParentInReadTimeOrder() {
        assertTrue(s.getAllInCollectionGroup("m", ALL, 9).isEmpty());
        add(s, 3, "r/a/m/1");
        add(s, 1, "m/2");
        add(s, 2, "u/u/m/3");
        // With a limit of 2, the earliest read times win: m/2 at 1 and u/u/m/3 at 2. r/a/m/1 at 3
        // is left out.
        assertEquals(Set.of("m/2", "u/u/m/3"), out(s.getAllInCollectionGroup("m", ALL, 2)).keySet());
        // over 100 parents: read in chunks
        for (int i = 0; i <= 100; i++) add(s, 1000 - i, "c/p" + i + "/m/d");
        // The version-5 offset skips the first three. The 101 parents were read at 1000 down to
        // 900, so the two earliest are p100 (900) and p99 (901).
        assertEquals(Set.of("c/p100/m/d", "c/p99/m/d"), out(s.getAllInCollectionGroup("m", new IndexOffset(v(5), key(""), -1), 2)).keySet());
    }

    @Test
    public void removeAllDeletesAndUpdatesTheIndex() {
        add(s, 1, "r/a", "r/b");
        // Gives r/a an index entry so the test can check that removal clears it.
        p.indexManager.updateIndexEntries(DocumentMaps.EMPTY.insert(key("r/a"), doc("r/a", N1)));
        s.removeAll(new ArrayList<>(List.of(key("r/a"))));
        // The removed r/a now reads as a missing document (type 1); r/b is unchanged.
        assertEquals(Map.of("r/a", 1, "r/b", N1), out(s.getAll(List.of(key("r/a"), key("r/b")))));
        assertEquals(0, count(p, "SELECT COUNT(*) FROM index_entries"));
    }

    @Test
    public void viewLaysOverlaysOverRemoteDocuments() {
        overlays();
        // The view shows r/a as deleted (3), r/b patched to 3 and r/e from its set overlay alone.
        assertEquals(Map.of("r/a", 3, "r/b", N3, "r/e", N5), out(v.getDocuments(List.of(key("r/a"), key("r/b"), key("r/e")))));
        // existence changed: recalculated from the batches
        batch(p, "u", 5, patch("r/b", 7));
        // Naming r/b as changed in existence makes the view recompute it from batch 5, giving n=7
        // and an overlay with largest batch 5.
        assertEquals(Map.of("r/b", Map.of("n", 7)), out(v.getOverlayedDocuments(new HashMap<>(Map.of(key("r/b"), doc("r/b", N1))), new HashSet<>(Set.of(key("r/b"))))));
        assertEquals(5, p.overlayCache(U).getOverlay(key("r/b")).largestBatchId);
    }

    @Test
    public void recalculateSavesTheNewestOverlayOncePerKey() {
        batch(p, "u", 1, patch("r/a", 2));
        batch(p, "u", 2, new SetMutation(key("r/b"), new ObjectValue(N1)));
        batch(p, "u", 3, new PatchMutation(key("r/a"), new ObjectValue(Map.of("k", 3)), new FieldMask(Set.of("k"))));
        MutableDocument a = doc("r/a", N1), b = MutableDocument.invalid(key("r/b"));
        // r/a gets patches from batches 1 and 3, merged into one overlay at batch 3 with mask {n,
        // k}. The invalid r/b is filled by its set mutation at batch 2.
        HashMap masks = v.recalculateOverlays(new HashMap<>(Map.of(a.key, a, b.key, b)));
        assertEquals(Set.of("n", "k"), ((FieldMask) masks.get(a.key)).fields);
        OverlayStore o = p.overlayCache(U);
        Overlay oa = o.getOverlay(a.key), ob = o.getOverlay(b.key);
        assertEquals(List.of(3, Map.of("n", 2, "k", 3)), List.of(oa.largestBatchId, oa.mutation.value.fields()));
        assertEquals(List.of(2, N1), List.of(ob.largestBatchId, ob.mutation.value.fields()));
    }

    @Test
    public void queriesAnswerDocumentCollectionAndGroupTargets() {
        overlays();
        assertEquals(Map.of("r/b", N3), match(q("r/b", null), ALL));
        // r/a has a delete overlay, so its document query finds nothing.
        assertEquals(Map.of(), match(q("r/a", null), ALL));
        assertEquals(Map.of("r/b", N3, "r/e", N5), match(q("r", null, F), ALL));
        // With batch offset 2, the batch-2 overlays are skipped and only remote values show. r/e
        // has no remote copy and r/d is filtered out.
        assertEquals(Map.of("r/a", N1, "r/b", N1), match(q("r", null, F), new IndexOffset(SnapshotVersion.NONE, key(""), 2)));
        // A collection-group query over "r" also finds u/u/r/c under another parent.
        assertEquals(Map.of("r/b", N3, "r/e", N5, "u/u/r/c", N1), match(q("", "r", F), ALL));
        // A collection-group query whose path is "x" is rejected.
        fails(() -> match(q("x", "r"), ALL));
    }

    @Test
    public void pipelinesAnswerCollectionGroupAndDocumentSources() {
        overlays();
        // Pipelines pass no F, so r/d appears; the deleted r/a still does not.
        assertEquals(Map.of("r/b", N3, "r/d", N1, "r/e", N5), match(pt(new CollectionSource(key("r").path, null, null)), ALL));
        assertEquals(Map.of("r/b", N3, "r/d", N1, "r/e", N5, "u/u/r/c", N1), match(pt(new CollectionGroupSource("r")), ALL));
        // r/a is deleted and r/x was never stored, so only r/b is returned.
        assertEquals(Map.of("r/b", N3), match(pt(new DocumentsSource("r/a", "r/b", "r/x")), ALL));
    }
}
