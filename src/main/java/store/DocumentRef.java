package store;

import model.DocumentKey;
import model.ResourcePath;

// Reference to the document at a slash-separated path.
public final class DocumentRef {
    public final String path;
    public final DocumentKey key;

    public DocumentRef(String path) {
        this.path = path;
        this.key = new DocumentKey(ResourcePath.fromString(path));
    }
}
