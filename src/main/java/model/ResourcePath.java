/*
 * A slash-separated path held as a list of segments; its string form joins them with single
 * slashes.
 */
package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ResourcePath extends BasePath {
    public static final ResourcePath EMPTY = new ResourcePath(new ArrayList<>());

    public ResourcePath(List<String> segments) {
        super(segments);
    }

    public static ResourcePath fromString(String path) {
        // Empty segments are dropped, so "/a//b/" gives [a, b].
        ArrayList<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        segments.removeIf(String::isEmpty);
        return new ResourcePath(segments);
    }

    public ResourcePath append(String path) {
        // Goes through the string form, so the argument may hold several segments: a appended with
        // b/c gives a/b/c.
        return fromString(this + "/" + path);
    }

    public ResourcePath popLast() {
        // Copies the prefix into a new list; an empty path throws because subList gets an end of
        // -1.
        return new ResourcePath(new ArrayList<>(segments.subList(0, segments.size() - 1)));
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public boolean isImmediateParentOf(ResourcePath other) {
        // True only when other is exactly one segment longer and starts with these segments: a/b
        // is the parent of a/b/c but not of a/b/c/d.
        return segments.size() + 1 == other.segments.size() && other.segments.subList(0, segments.size()).equals(segments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourcePath && segments.equals(((ResourcePath) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
