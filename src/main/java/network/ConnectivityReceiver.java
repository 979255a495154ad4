package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.sync.SwitchHolder;

/** Connectivity broadcasts for the monitor (kind 21) when it has no ConnectivityManager. */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final SwitchHolder monitor;
    private Boolean connected;

    public ConnectivityReceiver(SwitchHolder monitor, int kind) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a ConnectivityManager the broadcast itself tells whether a network is up
        boolean now = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (connected == null || connected != now) {
            connected = now;
            monitor.notifyReachability(now);
        }
    }
}
