package mutation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** The fields a patch changes. A null mask stands for the whole document. */
public final class FieldMask implements Serializable {
    public static final FieldMask EMPTY = new FieldMask(Set.of());

    public final Set<String> fields;

    public FieldMask(Set<String> fields) {
        this.fields = fields;
    }

    public FieldMask union(FieldMask other) {
        HashSet<String> union = new HashSet<>(fields);
        union.addAll(other.fields);
        return new FieldMask(union);
    }
}
