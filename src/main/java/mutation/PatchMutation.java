package mutation;

import model.DocumentKey;
import model.MutableDocument;
import model.ObjectValue;
import time.Timestamp;

/** Sets the masked fields of an existing document; a masked field the value lacks is deleted. */
public final class PatchMutation extends Mutation {
    public PatchMutation(DocumentKey key, ObjectValue value, FieldMask mask) {
        super(key, value, mask);
    }

    @Override
    public FieldMask applyToLocalView(MutableDocument document, FieldMask previousMask, Timestamp localWriteTime) {
        // A patch on a missing or unknown document changes nothing and passes the mask through.
        if (!document.isFoundDocument()) {
            return previousMask;
        }
        // Edits a copy of the fields, and the write below also marks the document as locally
        // changed.
        ObjectValue data = new ObjectValue(document.data.fields());
        for (String field : mask.fields) {
            if (value.fields().containsKey(field)) {
                data.fields().put(field, value.fields().get(field));
            } else {
                data.fields().remove(field);
            }
        }
        document.write(true, data);
        // A null mask already means the whole document changed, so it stays null; otherwise the
        // masks merge, e.g. {a} and {b} give {a, b}.
        return previousMask == null ? null : previousMask.union(mask);
    }
}
