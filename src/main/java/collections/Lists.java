/*
 * first returns element zero; an empty list throws IndexOutOfBoundsException.
 */
package collections;

import java.util.List;

public final class Lists {
    public static Object first(List list) {
        return list.get(0);
    }
}
