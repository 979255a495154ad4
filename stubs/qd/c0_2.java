// Stand-in for an address-change task; b is the m1_2 subchannel.
package qd;

public class c0_2 {
    public Object b;

    public c0_2(Object b) {
        this.b = b;
    }
}
