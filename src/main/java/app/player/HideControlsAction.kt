/*
 * Hides the controls at once, then schedules the given runnable on the handler to run after three
 * seconds.
 */
package app.player

import android.os.Handler
import androidx.compose.runtime.MutableState

internal class HideControlsAction(
    private val handler: Handler,
    private val hideRunnable: Runnable,
    private val controlsVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        controlsVisible.value = false
        handler.postDelayed(hideRunnable, 3000L)
    }
}
