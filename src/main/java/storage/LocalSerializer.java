/*
 * Turns stored bytes back into a MutableDocument. The stored wrapper holds either a found
 * DocumentProto, whose name, update time and fields become the document, or a NoDocumentProto,
 * whose name and time give an empty document. The wrapper's committed-mutations flag then sets the
 * state. Keys and timestamps are decoded through the remote Serializer.
 */
package storage;

import com.google.protobuf.a_2;

import model.MutableDocument;
import model.ObjectValue;
import model.SnapshotVersion;
import protos.DocumentProto;
import serialization.Serializer;
import stored.NoDocumentProto;
import stored.StoredDocument;
import stored.UnknownDocumentProto;

public final class LocalSerializer {
    public final Serializer remote;

    public LocalSerializer(Serializer remote) {
        this.remote = remote;
    }

    public MutableDocument decode(byte[] bytes) {
        StoredDocument stored = (StoredDocument) a_2.fromBytes(bytes);
        MutableDocument document;
        if (stored.document instanceof DocumentProto) {
            DocumentProto found = (DocumentProto) stored.document;
            // A found document gets 2. A missing one gets 3, or 4 when it is an
            // UnknownDocumentProto.
            document = new MutableDocument(remote.decodeKey(found.name), 2,
                    new SnapshotVersion(Serializer.decodeTimestamp(found.updateTime)), new ObjectValue(found.fields));
        } else {
            // Any stored type other than DocumentProto goes through this cast, so an unrelated
            // type fails here with ClassCastException.
            NoDocumentProto missing = (NoDocumentProto) stored.document;
            document = new MutableDocument(remote.decodeKey(missing.name), missing instanceof UnknownDocumentProto ? 4 : 3,
                    new SnapshotVersion(Serializer.decodeTimestamp(missing.time)), new ObjectValue());
        }
        // This overwrites the state set in the constructor: 2 when the stored record had committed
        // mutations, 1 otherwise.
        document.state = stored.hasCommittedMutations ? 2 : 1;
        return document;
    }
}
