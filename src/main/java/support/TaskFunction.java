package support;

import core.Transaction;

/** The caller's transaction body: returns a Task that ends when the body is done. */
public interface TaskFunction {
    Object apply(Transaction transaction);
}
