/*
 * Non-instantiable; listOf passes both elements straight to ListUtils.listOf.
 */
package collections;

import java.util.List;
import util.ListUtils;

public final class ListBuilder {
    private ListBuilder() {
    }

    public static List listOf(Object first, Object second) {
        return ListUtils.listOf(first, second);
    }
}
