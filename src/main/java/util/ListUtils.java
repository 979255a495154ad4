package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    // The items in order, nulls allowed.
    public static List listOf(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
