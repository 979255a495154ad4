// Stand-in for the measurement service client: binds the service, runs calls once connected.
package b8;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;

public class q3_2 extends Component implements ServiceConnection {
    public ComponentName bound;
    public boolean connected;
    public final List<Runnable> pending = new ArrayList<>();
    // What was sent to the service.
    public final List<String> sent = new ArrayList<>();

    public q3_2(o1_2 a) {
        super(a);
    }

    public void v(ComponentName name) {
        bound = name;
        ((o1_2) a).a.bindService(new Intent().setComponent(name), this, Context.BIND_AUTO_CREATE);
    }

    // A bound (remote) service must be new enough for some calls.
    public boolean r() {
        return bound != null;
    }

    public w4_2 A(boolean full) {
        return new w4_2(((o1_2) a).a.getPackageName(), full);
    }

    public void y(Runnable r) {
        if (connected) r.run();
        else pending.add(r);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
    }
}
