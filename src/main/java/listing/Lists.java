/*
 * Builds a one-element list by handing the single item to Values.wrap.
 */
package listing;

import java.util.List;
import values.Values;

public final class Lists {
    private Lists() {
    }

    // A one-element list.
    public static List single(Object item) {
        return Values.wrap(item);
    }
}
