/*
 * Describes the documents a read selects and tests one document at a time against it. matches
 * requires three things: the document exists, it is in the right place, and every filter returns
 * true. The place check depends on the query: with a collection group set it compares groups, a
 * document query needs the exact path, and otherwise the document must sit directly under the
 * path.
 */
package query;

import java.util.List;

import model.MutableDocument;
import model.ResourcePath;
import util.Function;

/** Filters are util.Function tests on a document; order, limit and bounds are only carried. */
public final class Query {
    public final ResourcePath path;
    public final String collectionGroup;
    public final List<Function> filters;
    public final List<String> orderBy;
    public final long limit;
    public final int limitType;
    public final Object startAt;
    public final Object endAt;

    public Query(ResourcePath path, String collectionGroup, List<Function> filters, List<String> orderBy, long limit,
            int limitType, Object startAt, Object endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBy = orderBy;
        this.limit = limit;
        this.limitType = limitType;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public boolean isDocumentQuery() {
        // A document query has a non-empty, even number of segments, no group and no filters. For
        // example, rooms/r1 has two segments and qualifies; rooms alone has one and does not.
        return collectionGroup == null && !path.isEmpty() && path.segments.size() % 2 == 0 && filters.isEmpty();
    }

    public boolean matches(MutableDocument document) {
        ResourcePath documentPath = document.key.path;
        // Each filter's result is cast to Boolean and all of them must be true. With no filters,
        // allMatch is true, so only existence and place decide.
        return document.isFoundDocument() && (collectionGroup != null
                ? document.key.getCollectionGroup().equals(collectionGroup)
                : isDocumentQuery() ? path.equals(documentPath) : path.isImmediateParentOf(documentPath))
                && filters.stream().allMatch(filter -> (Boolean) filter.apply(document));
    }
}
