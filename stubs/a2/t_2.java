// Stand-in for the work processor of a messaging service: b the service, d the handler for its end.
package a2;

public class t_2 {
    public Object b;
    public Object d;

    public t_2(Object b, Object d) {
        this.b = b;
        this.d = d;
    }
}
