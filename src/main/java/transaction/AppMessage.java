package transaction;

// Names the app whose database a call addresses.
public final class AppMessage {
    public final String appName;

    public AppMessage(String appName) {
        this.appName = appName;
    }
}
