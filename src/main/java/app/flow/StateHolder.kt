package app.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import state.Busy
import state.Idle
import state.Placeholder
import state.Ready
import state.Update

class StateHolder {
    val state: MutableStateFlow<Any>

    constructor() {
        state = MutableStateFlow<Any>(Placeholder)
    }

    constructor(nr: Int) {
        state = MutableStateFlow<Any>(IntArray(nr))
    }

    /**
     * StateFlow collection never completes, so this returns only through cancellation or an
     * exception.
     */
    suspend fun collect(collector: UpdateCollector): Nothing = state.collect(collector)

    // The int-array start state holds no update yet, so it reads as the placeholder.
    val current: Update get() = state.value as? Update ?: Placeholder

    // Replaces the int-array start, idle or placeholder states, keeps a busy one and keeps the
    // higher-ranked ready update.
    fun updateMax(u: Update) = state.update {
        // update may rerun this block when another writer races, so it must stay free of side
        // effects.
        val previous = it as? Update ?: return@update u
        // Equal ranks keep the previous update.
        when (previous) {
            is Idle,
            Placeholder -> u
            is Busy -> previous
            is Ready -> if (u.rank > previous.rank) u else previous
        }
    }

}
