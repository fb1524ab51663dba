package app.mapview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** ShowAfterDelay — coroutine that sets a Boolean visible state after a delay. */
class ShowAfterDelay(
    private val delayMillis: Long = 1000,
    private val visibleState: MutableState<Boolean>
) {
    /**
     * The state flips to true only after the full delay; cancelling the coroutine during the delay
     * leaves it unchanged.
     */
    suspend fun run() {
        delay(delayMillis)
        visibleState.value = true
    }
}
