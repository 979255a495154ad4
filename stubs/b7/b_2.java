// Stand-in for a connection result: code a, resolution b, message c.
package b7;

import android.app.PendingIntent;

public class b_2 {
    public final int a;
    public final PendingIntent b;
    public final String c;

    public b_2(int a, PendingIntent b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
