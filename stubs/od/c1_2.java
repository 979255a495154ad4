// Stand-in for an RPC status: code a, description b.
package od;

public class c1_2 {
    public static final c1_2 e = new c1_2(0, null);
    public static final c1_2 n = new c1_2(14, null);
    public final int a;
    public final String b;

    public c1_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public c1_2 g(String description) {
        return new c1_2(a, description);
    }
}
