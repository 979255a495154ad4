package encoding;

import java.util.Arrays;

import core.Pipeline;
import model.BasePath;
import model.ResourcePath;
import query.SourceType;
import stages.CollectionSource;
import stages.DocumentsSource;
import stages.Stage;

/** SQL path keys (each segment ends with '\u0001', so keys sort segment by segment), and pipeline sources. */
public final class PathCodec {
    public static String encode(BasePath path) {
        StringBuilder encoded = new StringBuilder();
        path.segments.forEach(segment -> encoded.append(segment).append('\u0001'));
        return encoded.toString();
    }

    public static ResourcePath decode(String encoded) {
        return encoded.isEmpty() ? ResourcePath.EMPTY
                : new ResourcePath(Arrays.asList(encoded.split("\u0001")));
    }

    public static SourceType sourceOf(Pipeline pipeline) {
        return pipeline.stages.get(0).source;
    }

    public static String collectionOf(Pipeline pipeline) {
        Stage first = pipeline.stages.get(0);
        return first instanceof CollectionSource ? ((CollectionSource) first).path.toString() : null;
    }

    public static String[] documentsOf(Pipeline pipeline) {
        Stage first = pipeline.stages.get(0);
        return first instanceof DocumentsSource ? ((DocumentsSource) first).paths : null;
    }
}
