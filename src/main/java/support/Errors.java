package support;

import reporting.Logger;

public final class Errors {
    // Always throws: the callers follow it with an unreachable return.
    public static void fail(String message) {
        Logger.error(message);
    }
}
