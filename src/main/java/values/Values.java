package values;

import java.util.Collections;
import java.util.List;

public final class Values {
    private Values() {
    }

    // The success-reply form of a channel call: a one-element list, null included.
    public static List wrap(Object value) {
        return Collections.singletonList(value);
    }
}
