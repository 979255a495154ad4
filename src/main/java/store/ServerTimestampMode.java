package store;

// How pending server timestamps appear in a converted snapshot.
public enum ServerTimestampMode {
    NONE
}
