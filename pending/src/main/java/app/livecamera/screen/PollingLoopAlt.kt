package app.livecamera.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/** Endlessly scrolls to the end over five seconds, then jumps back to the start */
suspend fun ScrollState.runPollLoopAlt() {
    // Loops until its coroutine is cancelled; each pass takes five seconds linearly, then snaps to
    // 0.
    while (true) {
        animateScrollTo(maxValue, tween(durationMillis = 5000, easing = LinearEasing))
        scrollTo(0)
    }
}
