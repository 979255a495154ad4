package messages;

// App options as they arrive from the Dart side.
public final class OptionsMessage {
    public String apiKey;
    public String appId;
    public String databaseUrl;
    public String senderId;
    public String projectId;
    public String storageBucket;
    public String trackingId;
    public String authDomain;
}
