/*
 * Works as a pair with MemoryCallbacks through an AtomicBoolean: when both get the same flag,
 * MemoryCallbacks raises it once the UI is hidden, and the next activity start lowers it and calls
 * the monitor's onEnteredForeground. Only onActivityStarted acts; the other lifecycle callbacks
 * are empty. If the flag starts out true, the very first start also reports.
 */
package network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.sync.SwitchHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tells the monitor (kind 21) when an activity starts after the app's UI was hidden. */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final SwitchHolder monitor;
    private final AtomicBoolean inBackground;

    public LifecycleTracker(SwitchHolder monitor, AtomicBoolean inBackground) {
        this.monitor = monitor;
        this.inBackground = inBackground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // compareAndSet makes the switch from true to false atomic. When several activities start
        // after one hide, only the first start reports; later starts see false and do nothing.
        if (inBackground.compareAndSet(true, false)) {
            monitor.onEnteredForeground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
