package work;

// The result of a work run that failed.
public class FailureResult {
}
