/*
 * A message for a document known to be absent, holding a name and a time. newBuilder wraps a fresh
 * instance in a b0_2. setReadTime writes the time field, which LocalSerializer decodes into the
 * document's version.
 */
package stored;

import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.y1_2;

public class NoDocumentProto extends a_2 {
    public String name;
    public y1_2 time;

    public static b0_2 newBuilder() {
        return new b0_2(new NoDocumentProto());
    }

    public static void setName(NoDocumentProto message, String name) {
        message.name = name;
    }

    public static void setReadTime(NoDocumentProto message, y1_2 time) {
        message.time = time;
    }
}
