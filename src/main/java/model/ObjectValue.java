package model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** A document's fields: name to plain value (null, Boolean, Long, Double, String, List, Map). */
public final class ObjectValue implements Serializable {
    private final LinkedHashMap<String, Object> fields;

    public ObjectValue(Map<String, Object> fields) {
        this.fields = new LinkedHashMap<>(fields);
    }

    public ObjectValue() {
        this(Map.of());
    }

    // The top-level value is this map itself
    public ObjectValue root() {
        return this;
    }

    public ObjectValue asMap() {
        return this;
    }

    public Map<String, Object> fields() {
        return fields;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectValue && fields.equals(((ObjectValue) other).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }
}
