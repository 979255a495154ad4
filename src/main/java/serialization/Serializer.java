/*
 * Converts document keys to and from their path strings. It also converts timestamps to and from
 * y1_2 messages, built from seconds and nanos.
 */
package serialization;

import com.google.protobuf.y1_2;

import model.DocumentKey;
import model.ResourcePath;
import time.Timestamp;

public class Serializer {
    public String encodeKey(DocumentKey key) {
        return key.path.toString();
    }

    public DocumentKey decodeKey(String name) {
        return new DocumentKey(ResourcePath.fromString(name));
    }

    public static y1_2 encodeTimestamp(Timestamp timestamp) {
        return new y1_2(timestamp.seconds, timestamp.nanos);
    }

    public static Timestamp decodeTimestamp(y1_2 timestamp) {
        // Reads field a as the seconds and field b as the nanos.
        return new Timestamp(timestamp.a, timestamp.b);
    }
}
