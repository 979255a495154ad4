/*
 * Builds a stored-document message that holds one payload in the shared document field, plus a
 * committed-mutations flag. Each static setter writes straight into the given instance, so setting
 * a second payload replaces the first. newBuilder hands a fresh, empty instance to b0_2.
 */
package stored;

import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;

import protos.DocumentProto;

public final class StoredDocument extends a_2 {
    public a_2 document;
    public boolean hasCommittedMutations;

    public static b0_2 newBuilder() {
        return new b0_2(new StoredDocument());
    }

    public static void setNoDocument(StoredDocument message, NoDocumentProto document) {
        message.document = document;
    }

    public static void setDocument(StoredDocument message, DocumentProto document) {
        message.document = document;
    }

    public static void setUnknownDocument(StoredDocument message, UnknownDocumentProto document) {
        message.document = document;
    }

    public static void setHasCommittedMutations(StoredDocument message, boolean value) {
        message.hasCommittedMutations = value;
    }
}
