package futures;

// Marker parameter that tells DispatchRunnable's ResultSetter constructor apart; never instantiated.
public final class CompletionMarker {
    private CompletionMarker() {
    }
}
