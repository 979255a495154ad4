package mutation;

import java.io.Serializable;

import model.DocumentKey;
import model.MutableDocument;
import model.ObjectValue;
import time.Timestamp;

public abstract class Mutation implements Serializable {
    public final DocumentKey key;
    // The written fields (null for a delete) and the fields a patch touches
    public final ObjectValue value;
    public final FieldMask mask;

    protected Mutation(DocumentKey key, ObjectValue value, FieldMask mask) {
        this.key = key;
        this.value = value;
        this.mask = mask;
    }

    // Returns the fields changed so far (null: the whole document)
    public abstract FieldMask applyToLocalView(MutableDocument document, FieldMask previousMask, Timestamp localWriteTime);

    public FieldMask getFieldMask() {
        return mask;
    }

    // The write from the remote document to this local view; null without local changes
    public static Mutation overlayFor(MutableDocument document, FieldMask mask) {
        if (document.state != 3) {
            return null;
        }
        if (mask == null) {
            return new SetMutation(document.key, document.isNoDocument() ? null : document.data);
        }
        ObjectValue patch = new ObjectValue();
        mask.fields.stream().filter(document.data.fields()::containsKey)
                .forEach(field -> patch.fields().put(field, document.data.fields().get(field)));
        return new PatchMutation(document.key, patch, mask);
    }
}
