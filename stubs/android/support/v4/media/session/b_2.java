// Stand-in for the obfuscated helper that reports an exception to a transaction call's result.
package android.support.v4.media.session;

import transaction.TransactionResult;

public final class b_2 {
    private b_2() {
    }

    public static void d0(TransactionResult result, Exception e) {
        result.error(e);
    }
}
