// Stand-in for a channel task over c.
package qd;

public class b2_2 {
    public final j2_2 c;

    public b2_2(j2_2 c) {
        this.c = c;
    }
}
