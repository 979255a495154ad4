/*
 * Feeds the background flag that LifecycleTracker reads. Only the UI-hidden trim level sets the
 * flag, and nothing here ever clears it.
 */
package network;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sets the flag when the app's UI is hidden. */
public class MemoryCallbacks implements ComponentCallbacks2 {
    private final AtomicBoolean inBackground;

    public MemoryCallbacks(AtomicBoolean inBackground) {
        this.inBackground = inBackground;
    }

    @Override
    public void onTrimMemory(int level) {
        // This is an exact match, so any other trim level, higher or lower, leaves the flag
        // unchanged.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground.set(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
