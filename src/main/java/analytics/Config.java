package analytics;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The analytics config: the flags turned on (all are off by default). */
public class Config {
    public final Set<Flags> enabled = new CopyOnWriteArraySet<>();

    public boolean isEnabled(Object scope, Flags flag) {
        return enabled.contains(flag);
    }
}
