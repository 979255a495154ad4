package work;

// The state of a work operation.
public class OperationState {
}
