/*
 * Applies a full replace to a local view; a null value leaves an empty no-document.
 */
package mutation;

import model.DocumentKey;
import model.MutableDocument;
import model.ObjectValue;
import java.util.Map;

import time.Timestamp;

/** Replaces the whole document; a null value deletes it. */
public final class SetMutation extends Mutation {
    public SetMutation(DocumentKey key, ObjectValue value) {
        super(key, value, null);
    }

    @Override
    public FieldMask applyToLocalView(MutableDocument document, FieldMask previousMask, Timestamp localWriteTime) {
        document.write(value != null, new ObjectValue(value == null ? Map.of() : value.fields()));
        // Null tells callers that the whole document changed, so patches applied later keep the
        // mask whole.
        return null;
    }
}
