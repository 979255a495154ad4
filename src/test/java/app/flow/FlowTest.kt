/*
 * Checks StateHolder and StepCollector. The first test drives updateMax from each kind of current
 * state. The second collects every state a holder passes through. The third runs a list of steps
 * against a sink that records each call with its position.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.Busy
import state.Idle
import state.Placeholder
import state.Ready

// Under Robolectric: coroutines probe android.os.Build, which only initializes there.
@RunWith(RobolectricTestRunner::class)
class FlowTest {

    @Test
    fun updateMaxKeepsBusyAndTheHigherRank() {
        val holder = StateHolder()
        // A new holder starts at Placeholder, which the first Ready replaces.
        assertSame(Placeholder, holder.current)
        val two = Ready(2)
        holder.updateMax(two)
        // An equal Ready(2) and then a lower Ready(1) both leave the first instance in place,
        // which assertSame checks below.
        holder.updateMax(Ready(2))
        holder.updateMax(Ready(1))
        assertSame(two, holder.current)
        // A larger number replaces it.
        holder.updateMax(Ready(3))
        assertEquals(Ready(3), holder.current)
        // Setting state directly to Idle lets even the lower Ready(2) replace it.
        holder.state.value = Idle()
        holder.updateMax(two)
        assertSame(two, holder.current)
        val busy = Busy()
        // A Busy state stays, even against Ready(9).
        holder.state.value = busy
        holder.updateMax(Ready(9))
        assertSame(busy, holder.current)
        // The constructor argument does not change the initial Placeholder, and a Ready still
        // replaces it.
        val ints = StateHolder(2)
        assertSame(Placeholder, ints.current)
        ints.updateMax(two)
        assertSame(two, ints.current)
    }

    @Test
    fun collectHandsEachStateOn() = runBlocking {
        val holder = StateHolder()
        val seen = mutableListOf<Any>()
        // Unconfined starts the collector at once, so it records the initial Placeholder before
        // any update.
        val job = launch(Dispatchers.Unconfined) { holder.collect { seen.add(it) } }
        holder.updateMax(Ready(1))
        holder.updateMax(Ready(4))
        // yield lets the collector take the last update before the job is cancelled; the expected
        // list holds all three states in order.
        yield()
        job.cancel()
        assertEquals(listOf(Placeholder, Ready(1), Ready(4)), seen)
    }

    @Test
    fun stepsRunInOrderWithTheirIndex() = runBlocking {
        val calls = mutableListOf<String>()
        val collector = object : Collector {}
        val sink = object : Sink {
            override suspend fun invoke(c: Collector, nr: Int) { assertSame(collector, c); calls.add("save $nr") }
            override suspend fun sink(c: Collector, nr: Int) { assertSame(collector, c); calls.add("restore $nr") }
        }
        // Each step is numbered by its position: Save calls invoke, Restore calls sink, and NoOp
        // at index 1 makes no call, so no entry carries 1.
        StepCollector(arrayOf(Step.Save, Step.NoOp, Step.Restore, Step.Save), sink, collector)()
        assertEquals(listOf("save 0", "restore 2", "save 3"), calls)
    }
}
