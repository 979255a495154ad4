/*
 * A stage that accepts only documents whose key path equals one of the listed path strings. An
 * empty list accepts nothing.
 */
package stages;

import java.util.Arrays;

import model.MutableDocument;
import model.ResourcePath;
import query.SourceType;

public final class DocumentsSource extends Stage {
    public final String[] paths;

    public DocumentsSource(String... paths) {
        super(SourceType.DOCUMENTS);
        this.paths = paths;
    }

    @Override
    public boolean accepts(MutableDocument document) {
        // Every path string is parsed again on each call, once per listed path.
        return Arrays.stream(paths).anyMatch(path -> ResourcePath.fromString(path).equals(document.key.path));
    }
}
