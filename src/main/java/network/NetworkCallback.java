package network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.sync.SwitchHolder;

/** Tells the connectivity monitor (kind 21) when the default network comes and goes. */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    private final SwitchHolder monitor;

    public NetworkCallback(SwitchHolder monitor, int kind) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.notifyReachability(true);
    }

    @Override
    public void onLost(Network network) {
        monitor.notifyReachability(false);
    }
}
