// Stand-in for the measurement config: app id, services, flag values.
package b8;

public class g_2 {
    public String c;
    public i1_2 d;
    // Engagement is not tracked on going to the background.
    public boolean noEngagement;

    public boolean z() {
        return noEngagement;
    }

    public boolean v(String pkg, z_2 flag) {
        return (Boolean) flag.a(null);
    }

    public long s(String pkg, z_2 flag) {
        return (Long) flag.a(null);
    }
}
