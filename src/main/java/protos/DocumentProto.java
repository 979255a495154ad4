/*
 * A mutable document message with a name, an insertion-ordered map of fields and an update time.
 * newBuilder wraps a fresh instance in a b0_2, and the static setters write straight into the
 * given message; LocalSerializer reads these three fields back.
 */
package protos;

import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.y1_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentProto extends a_2 {
    public String name;
    /**
     * mutableFields returns this live map, so puts made through it change the message itself.
     */
    public LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
    public y1_2 updateTime;

    public static b0_2 newBuilder() {
        return new b0_2(new DocumentProto());
    }

    public static void setName(DocumentProto message, String name) {
        message.name = name;
    }

    public static Map mutableFields(DocumentProto message) {
        return message.fields;
    }

    public static void setUpdateTime(DocumentProto message, y1_2 time) {
        message.updateTime = time;
    }
}
