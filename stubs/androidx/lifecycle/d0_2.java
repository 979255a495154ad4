// Stand-in for a mutable live-data holder.
package androidx.lifecycle;

public class d0_2 extends a0_2 {
}
