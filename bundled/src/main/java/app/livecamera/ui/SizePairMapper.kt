package app.livecamera.ui

import androidx.compose.foundation.lazy.LazyListState

import kotlin.jvm.internal.Lambda

/**
 * Saves a state as the list of its two position values.
 */
class SizePairMapper(arity: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(parameter1: Any?, parameter2: Any?): Any? {
        // Only the second argument is used.
        val state = parameter2 as LazyListState
        // Element order matters: the restore step presumably reads the values back in this order.
        return listOf(
            state.d.a(),
            state.d.b()
        )
    }

    companion object {
        @JvmField
        val INSTANCE: SizePairMapper = SizePairMapper(2)
    }
}
