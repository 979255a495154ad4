// Stand-in for a subchannel shutdown task over i.
package qd;

public class i2_2 {
    public final m1_2 i;

    public i2_2(m1_2 i) {
        this.i = i;
    }
}
