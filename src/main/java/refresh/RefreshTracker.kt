package refresh

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Refreshes the observers of a database; DispatchRunnable type 20 launches one refresh at a time.
class RefreshTracker(@JvmField val database: Database, @JvmField val context: CoroutineContext) {
    @JvmField val refreshing = AtomicBoolean(false)
    @JvmField val observers = CopyOnWriteArrayList<Runnable>()
    val observerCount get() = observers.size

    // The database's coroutine scope, where refreshes run.
    class Database(private val scope: CoroutineScope) {
        fun scope() = scope
    }
}
