package functions;

// The work body of an operation.
public interface Block {
    Object invoke() throws Exception;
}
