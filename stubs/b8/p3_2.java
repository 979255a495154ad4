// Stand-in for a holder of the measurement service client.
package b8;

public class p3_2 {
    public q3_2 c;

    public p3_2(q3_2 c) {
        this.c = c;
    }
}
