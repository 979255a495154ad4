// Stand-in for a service task; c holds the b8.p3_2 client holder.
package a0;

public class a_2 {
    public Object c;

    public a_2(Object c) {
        this.c = c;
    }
}
