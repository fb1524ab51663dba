/*
 * Tap callback that pauses the player when the playing flag is set and plays it otherwise.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class PlaybackGestureHandler(
    private val playingState: MutableState<Boolean>,
    private val playerState: State<YouTubePlayer?>,
) : (Offset) -> Unit {
    /**
     * The tap position is ignored; only the playing flag decides the action.
     */
    override fun invoke(unused: Offset) {
        if (playingState.value) {
            playerState.value?.pause()
        } else {
            playerState.value?.play()
        }
    }
}
