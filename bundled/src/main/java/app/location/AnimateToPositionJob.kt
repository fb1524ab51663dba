package app.location

import kotlinx.coroutines.CoroutineScope

class AnimateToPositionJob(
    private val targetProgress: Float,
    private val animator: PageAnimator,
    private val page: PageItem
) {
    suspend fun run(scope: CoroutineScope) {
        // Positive progress keeps seeking toward the current target; exactly zero instead settles
        // on the page.
        if (targetProgress > 0f) {
            animator.seekTo(targetProgress, animator.target.value)
        }
        if (targetProgress == 0f) {
            // Once back at the start, jump straight to the page unless already there
            animator.scrollState?.let { state ->
                if (animator.pages.value != page || animator.target.value != page) {
                    animator.scrollTo(page, state)
                }
            }
        }
    }
}
