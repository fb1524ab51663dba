package app.livecamera.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/**
 * Endlessly scrolls to the end over five seconds, then jumps back to the start.
 */
class PeriodicRefreshCoroutine(
    private val scrollState: ScrollState
) {
    /**
     * Never returns on its own; it stops only when the calling coroutine is cancelled.
     */
    suspend fun run() {
        while (true) {
            // The speed depends on content length: 5000 ms at any maxValue. With maxValue 0 this
            // finishes without moving.
            scrollState.animateScrollTo(scrollState.maxValue, tween(5000, easing = LinearEasing))
            scrollState.scrollTo(0)
        }
    }
}
