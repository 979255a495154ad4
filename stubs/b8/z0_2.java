// Stand-in for a stored preference entry (long, or boolean for c1_2.Y); a long reads 0 until stored.
package b8;

import android.content.SharedPreferences;

public class z0_2 {
    final SharedPreferences p;
    final String key;

    public z0_2(SharedPreferences p, String key) {
        this.p = p;
        this.key = key;
    }

    public long c() {
        return p.getLong(key, 0);
    }

    public void d(long v) {
        p.edit().putLong(key, v).apply();
    }

    public void b(boolean v) {
        p.edit().putBoolean(key, v).apply();
    }
}
