/*
 * Walks the step array in order, handing the collector and each Save or Restore step's position to
 * the sink.
 */
package app.flow

class StepCollector(
    private val steps: Array<Step>,
    private val sink: Sink,
    private val collector: Collector,
) {

    // Runs each step, passing its position in the sequence.
    suspend operator fun invoke() {
        var nr = 0
        for (step in steps) {
            when (step) {

                Step.NoOp -> {}

                Step.Save -> sink(collector, nr)

                Step.Restore -> sink.sink(collector, nr)
            }
            // Counts every step, NoOp included, so the passed position always equals the step's
            // array index.
            nr++
        }
    }

}
