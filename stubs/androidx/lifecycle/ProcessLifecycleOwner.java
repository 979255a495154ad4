// Stand-in for androidx.lifecycle-process's ProcessLifecycleOwner: its activity counters and sent-event flags.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    // Activities started and resumed.
    public int startedCounter;
    public int resumedCounter;
    // Whether ON_PAUSE / ON_STOP were sent since the last start.
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
