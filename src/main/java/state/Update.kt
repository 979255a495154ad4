package state

/** A published state, ranked so that a holder can keep the better of two ready updates. */
sealed class Update(open val rank: Int)

/** The state before anything has been published. */
object Placeholder : Update(0)

/** Nothing is running; any update replaces it. */
class Idle : Update(0)

/** Work is running; updates are held back until it ends. */
class Busy : Update(0)

/** A finished result with its rank. */
data class Ready(override val rank: Int) : Update(rank)
