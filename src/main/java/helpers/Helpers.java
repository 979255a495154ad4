/*
 * Static helpers: an ordered map copy, and hardAssert, which passes its message and condition on
 * to Assert.check in that order.
 */
package helpers;

import asserts.Assert;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Helpers {
    private Helpers() {
    }

    // An insertion-ordered copy of the map.
    public static Map<Object, Object> toLinkedMap(Map<?, ?> map) {
        return new LinkedHashMap<>(map);
    }

    public static void hardAssert(String message, boolean condition) {
        Assert.check(message, condition);
    }
}
