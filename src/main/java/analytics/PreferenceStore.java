/*
 * Pairs the analytics context that owns the store with the SharedPreferences it wraps;
 * getPreferences hands back that same instance rather than a copy.
 */
package analytics;

import android.content.SharedPreferences;

/** The shared preferences the analytics component persists values in. */
public class PreferenceStore {
    public final AnalyticsContext owner;
    private final SharedPreferences preferences;

    public PreferenceStore(AnalyticsContext owner, SharedPreferences preferences) {
        this.owner = owner;
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
