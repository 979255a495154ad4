package util;

/** Names the kinds of delayed task an AsyncQueue runs. */
public enum TimerId {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    HEALTH_CHECK_TIMEOUT,
    ONLINE_STATE_TIMEOUT
}
