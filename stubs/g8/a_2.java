// Stand-in for a counted wake lock over a PowerManager wake lock; c counts the holds.
package g8;

import android.content.Context;
import android.os.PowerManager;

public class a_2 {
    public final Object a = new Object();
    public final String j;
    public int c;
    public final PowerManager.WakeLock w;

    public a_2(Context context, String tag) {
        j = tag;
        w = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        w.setReferenceCounted(false);
    }

    public boolean b() {
        return c > 0;
    }

    // Drops one hold; the lock goes with the last.
    public void d() {
        if (--c == 0) e();
    }

    // Releases the lock itself.
    public void e() {
        c = 0;
        w.release();
    }
}
