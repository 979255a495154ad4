package analytics;

/** The analytics component root: its config and its logger. */
public class AnalyticsContext {
    public final Config config;
    public final AnalyticsLog logger;

    public AnalyticsContext(Config config, AnalyticsLog logger) {
        this.config = config;
        this.logger = logger;
    }

    public static void checkInitialized(AnalyticsLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
