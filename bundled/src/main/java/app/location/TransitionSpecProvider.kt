/*
 * Builds the content transform for each page change and keeps a z-index per page id in a shared
 * map. The target page's z-index starts from the initial page's stored value. It rises by one on a
 * forward change and falls by one while popping or during a predictive back gesture, then is
 * stored for the next transition.
 */
package app.location

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TransitionSpecProvider(
    private val zIndices: MutableMap<String, Float>,
    private val pageStateHolder: PageStateHolder,
    private val enterTransition: (AnimatedContentTransitionScope<PageItem>) -> EnterTransition,
    private val exitTransition: (AnimatedContentTransitionScope<PageItem>) -> ExitTransition,
    private val sizeTransform: (AnimatedContentTransitionScope<PageItem>) -> SizeTransform,
    private val visibleEntries: State<List<PageItem>>,
    private val inPredictiveBack: MutableState<Boolean>
) {
    fun transform(scope: AnimatedContentTransitionScope<PageItem>): ContentTransform {
        // Without the initial page among the visible ones there is nothing to animate from
        return if (visibleEntries.value.contains(scope.initialState)) {
            var zIndex = 0f
            val initialId = scope.initialState.id
            val stored = zIndices[initialId]
            if (stored != null) {
                zIndex = stored
            } else {
                // An initial page that has not been seen before is recorded at zero, so later
                // transitions from it have a base.
                zIndices[scope.initialState.id] = 0f
            }
            // A change to the same id keeps the stored value; otherwise a stored 2 becomes 3 on a
            // push and 1 on a pop.
            if (scope.targetState.id != scope.initialState.id) {
                // New pages go above the current one, popped pages below it
                if (!pageStateHolder.isPopping.value && !inPredictiveBack.value) {
                    zIndex += 1f
                } else {
                    zIndex -= 1f
                }
            }
            zIndices[scope.targetState.id] = zIndex
            ContentTransform(enterTransition(scope), exitTransition(scope), zIndex, sizeTransform(scope))
        } else {
            // No enter or exit animation and a zero z-index; the size transform still clips.
            ContentTransform(EnterTransition.None, ExitTransition.None, 0f, SizeTransform(true))
        }
    }
}
