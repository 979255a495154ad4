/*
 * Holds the shared SUCCESS state; the private constructor keeps the class from being instantiated.
 */
package work;

public final class OperationRunner {
    public static final OperationState SUCCESS = new OperationState();

    private OperationRunner() {
    }
}
