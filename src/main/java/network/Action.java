package network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.sync.SwitchHolder;

import java.util.LinkedHashMap;

import logging.LogWriter;

/** Kind 2 and 3 unregister the monitor's (kind 21) callback or receiver; kind 15 is a work key's timeout (kind 22). */
public final class Action implements Runnable {
    public final int kind;
    public final SwitchHolder holder;
    public final Object value;

    public Action(int kind, SwitchHolder holder, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ConnectivityManager) holder.second).unregisterNetworkCallback((NetworkCallback) value);
                return;
            case 3:
                ((Context) holder.first).unregisterReceiver((ConnectivityReceiver) value);
                return;
            default:
                // A timeout replaced by a later one for the same key no longer reports
                synchronized (holder.third) {
                    if (!((LinkedHashMap) holder.fourth).remove(value, this)) {
                        return;
                    }
                }
                LogWriter.log(3, "WorkTimer", "Work timed out: " + value);
                return;
        }
    }
}
