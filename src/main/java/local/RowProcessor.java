/*
 * Turns one stored row into a MutableDocument: it decodes the bytes with the LocalSerializer in
 * the holder, stamps the row's read time, and adds the document to a results map shared with other
 * processors if the filter allows.
 */
package local;

import app.sync.SwitchHolder;

import common.Holder;

import java.util.HashMap;

import model.MutableDocument;
import model.SnapshotVersion;
import storage.LocalSerializer;
import time.Timestamp;
import util.Function;

public final class RowProcessor implements Runnable {
    private final SwitchHolder holder;
    private final byte[] contents;
    private final SnapshotVersion readTime;
    // The path of a row whose document_type is missing, else null
    private final String untypedPath;
    private final Function filter;
    private final HashMap results;

    public RowProcessor(SwitchHolder holder, byte[] contents, int seconds, int nanos, boolean typeMissing, String path,
            Function filter, HashMap results) {
        this.holder = holder;
        this.contents = contents;
        readTime = new SnapshotVersion(new Timestamp(seconds, nanos));
        // Keeping the path only for rows without a type lets run() pass that path with its
        // now-known type code to the holder's fourth value.
        untypedPath = typeMissing ? path : null;
        this.filter = filter;
        this.results = results;
    }

    @Override
    public void run() {
        MutableDocument document = ((LocalSerializer) holder.second).decode(contents);
        document.readTime = readTime;
        if (untypedPath != null) {
            ((Holder) holder.fourth).enqueue(untypedPath, DocumentType.of(document).code);
        }
        // A null filter accepts every document.
        if (filter == null || (Boolean) filter.apply(document)) {
            // Locking the shared map lets several processors add to it; a repeated key keeps the
            // document put last.
            synchronized (results) {
                results.put(document.key, document);
            }
        }
    }
}
