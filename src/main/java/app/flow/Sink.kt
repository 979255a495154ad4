package app.flow

/** Takes a collector's state at a step index. */
interface Sink {
    /** Saves the collector's state under step nr. */
    suspend operator fun invoke(c: Collector, nr: Int)

    /** Restores the collector's state saved under step nr. */
    suspend fun sink(c: Collector, nr: Int)
}
