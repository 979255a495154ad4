/*
 * Base for path types, holding the ordered segment list exactly as the caller passed it.
 */
package model;

import java.io.Serializable;
import java.util.List;

public abstract class BasePath implements Serializable {
    public final List<String> segments;

    protected BasePath(List<String> segments) {
        this.segments = segments;
    }
}
