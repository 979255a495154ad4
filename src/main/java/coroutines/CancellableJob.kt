package coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

// A coroutine job that can be cancelled through DispatchRunnable type 22.
class CancellableJob(private val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
