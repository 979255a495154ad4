package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** Receives each state a StateHolder publishes: an Update, or the IntArray it started with. */
fun interface UpdateCollector : FlowCollector<Any>
