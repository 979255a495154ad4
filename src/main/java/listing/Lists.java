package listing;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    // A one-element list.
    public static List single(Object item) {
        return Collections.singletonList(item);
    }
}
