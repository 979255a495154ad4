// Stand-in for a connection result; a is its code.
package b7;

import android.app.PendingIntent;

public class b_2 {
    public final int a;

    public b_2(int a, PendingIntent resolution, String message) {
        this.a = a;
    }
}
