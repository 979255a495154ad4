/*
 * A NoDocumentProto subtype whose setVersion writes the inherited time field; newBuilder hands a
 * fresh instance to b0_2.
 */
package stored;

import com.google.protobuf.b0_2;
import com.google.protobuf.y1_2;

public final class UnknownDocumentProto extends NoDocumentProto {
    public static b0_2 newBuilder() {
        return new b0_2(new UnknownDocumentProto());
    }

    public static void setVersion(UnknownDocumentProto message, y1_2 version) {
        message.time = version;
    }
}
