package app.flow

/** The state a Sink saves and restores; callers hand in their own. */
interface Collector
