/*
 * Pointer-input block that routes every tap on its scope to a playback toggle over the shared
 * states.
 */
package app.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class PlayerFlowCollector(
    private val playingState: MutableState<Boolean>,
    private val playerState: MutableState<YouTubePlayer?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Suspends here, handling taps, until the pointer-input coroutine is cancelled.
        scope.detectTapGestures(onTap = PlaybackGestureHandler(playingState, playerState))
    }
}
