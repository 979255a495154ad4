/*
 * The kind of source a stage reads from; each Stage subclass passes one to its constructor.
 */
package query;

public enum SourceType {
    COLLECTION,
    COLLECTION_GROUP,
    DATABASE,
    DOCUMENTS
}
