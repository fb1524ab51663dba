/*
 * Moves a page animator toward a page: to another page through the animator's scroll state, or,
 * when that page is already current, by animating size down to zero and launching a position job
 * for each value.
 */
package app.location

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnimateScrollJob(
    private val animator: PageAnimator,
    private val page: PageItem,
    private val scrollState: ScrollState
) {
    suspend fun run(scope: CoroutineScope) {
        if (animator.pages.value != page) {
            animator.scrollState?.let { state -> animator.animateTo(page, state) }
        } else {
            val duration = scrollState.durationMillis / 1_000_000L
            val size = animator.size
            val start = size.floatValue
            // For example, size 0.5 and a quotient of 300 give a 150 ms tween, while size 0 gives
            // a zero-length tween.
            val spec = tween<Float>((size.floatValue * duration).toInt())
            // Run the remaining part back to zero, scaled by how far it had progressed
            animate(start, 0f, animationSpec = spec) { value, _ ->
                scope.launch { AnimateToPositionJob(value, animator, page).run(this) }
            }
        }
    }
}
