/*
 * Pairs a document with a field mask; a null mask means the whole document.
 */
package local;

import model.MutableDocument;
import mutation.FieldMask;

public final class OverlayedDocument {
    public MutableDocument document;
    public FieldMask mask;
}
