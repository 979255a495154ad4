/*
 * The stages of a stream's life. start sets Starting, and StreamTask's health check moves Open to
 * Healthy.
 */
package remote;

public enum StreamState {
    Initial,
    Starting,
    Open,
    Healthy
}
