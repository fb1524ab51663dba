package app.livecamera.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/** Endlessly scrolls to the end over five seconds, then jumps back to the start */
suspend fun ScrollState.runPollLoop() {
   // Never returns by itself; it stops only when the calling coroutine is cancelled.
   while (true) {
       animateScrollTo(maxValue, tween(durationMillis = 5000, easing = LinearEasing))
       // The jump back is instant, not animated, so the strip restarts at the start.
       scrollTo(0)
   }
}
