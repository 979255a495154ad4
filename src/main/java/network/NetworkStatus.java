package network;

/** What the connectivity monitor tells its listeners. */
public enum NetworkStatus {
    REACHABLE,
    UNREACHABLE
}
