package analytics;

/** The analytics logger and its error channel. */
public class AnalyticsLog {
    public final ErrorLog error = new ErrorLog("FA");
}
