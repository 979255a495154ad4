// Stand-in for a sign-out task; b holds the s_2 API client holder.
package bb;

public class c_2 {
    public Object b;

    public c_2(Object b) {
        this.b = b;
    }
}
