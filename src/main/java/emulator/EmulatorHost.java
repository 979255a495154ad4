package emulator;

// Host and port of a local backend that calls are sent to instead of the deployed one.
public final class EmulatorHost {
    public final String host;
    public final int port;

    public EmulatorHost(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
