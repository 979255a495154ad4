package refresh

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The coroutine body of a refresh (kind 0): tells every observer, then lets the next refresh start.
class RefreshBlock(private val tracker: RefreshTracker, continuation: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (observer in tracker.observers) {
                observer.run()
            }
        } finally {
            tracker.refreshing.set(false)
        }
    }
}
