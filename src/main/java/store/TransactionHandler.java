package store;

import com.google.android.gms.tasks.Tasks;
import core.Transaction;
import java.util.Collections;
import model.MutableDocument;

// A running transaction's reads; blocks until the document arrives, so it runs off the main thread.
public class TransactionHandler {
    public final Transaction transaction;

    public TransactionHandler(Transaction transaction) {
        this.transaction = transaction;
    }

    public MutableDocument get(DocumentRef ref) throws Exception {
        return Tasks.await(transaction.lookup(Collections.singletonList(ref.key))).get(0);
    }
}
