package appcore;

// The options an app is initialized with.
public final class AppOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String trackingId;
    public final String senderId;
    public final String storageBucket;
    public final String projectId;

    // The seventh value is not used by this project and is not kept.
    public AppOptions(String applicationId, String apiKey, String databaseUrl, String trackingId,
            String senderId, String storageBucket, String unused, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.trackingId = trackingId;
        this.senderId = senderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
