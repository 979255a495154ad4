// Stand-in for the preconditions helper.
package c7;

public class b0_2 {
    public static <T> T g(T ref) {
        if (ref == null) throw new NullPointerException("null reference");
        return ref;
    }
}
