package app.flow

/** One step of a StepCollector run. */
enum class Step { NoOp, Save, Restore }
