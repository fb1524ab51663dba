/*
 * Seeks the animator to the shared progress value toward the second-to-last page, so the list must
 * hold at least two pages.
 */
package app.location

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SeekAnimationJob(
    private val animator: PageAnimator,
    private val pages: State<List<PageItem>>,
    private val progress: MutableFloatState
) {
    suspend fun run(scope: CoroutineScope) {
        val last = pages.value[pages.value.size - 2]
        animator.seekTo(progress.floatValue, last)
    }
}
