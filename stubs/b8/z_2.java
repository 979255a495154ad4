// Stand-in for a measurement config flag: the given value, or the flag's default b when null.
package b8;

public class z_2 {
    public Object b;

    public z_2(Object b) {
        this.b = b;
    }

    public Object a(Object v) {
        return v != null ? v : b;
    }
}
