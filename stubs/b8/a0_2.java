// Stand-in for the measurement flag registry.
package b8;

public class a0_2 {
    // Batch scheduling on.
    public static final z_2 N0 = new z_2(false);
    // Minimum batch latency, ms.
    public static final z_2 E = new z_2(5000L);
    // Trigger uri retention, ms.
    public static final z_2 u0 = new z_2(1209600000L);
    // Upload delay, ms.
    public static final z_2 D = new z_2(1000L);
}
