// Stand-in for a holder whose b is the o1_2 root.
package b8;

public class x4_2 {
    public Object b;

    public x4_2(Object b) {
        this.b = b;
    }
}
