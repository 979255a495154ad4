/*
 * Gives each document kind the integer written to document_type; of() tests no-document first,
 * then found, else unknown.
 */
package local;

import model.MutableDocument;

public enum DocumentType {
    NO_DOCUMENT(1), FOUND_DOCUMENT(2), UNKNOWN_DOCUMENT(3);

    public final int code;

    DocumentType(int code) {
        this.code = code;
    }

    public static DocumentType of(MutableDocument document) {
        return document.isNoDocument() ? NO_DOCUMENT : document.isFoundDocument() ? FOUND_DOCUMENT : UNKNOWN_DOCUMENT;
    }
}
