/*
 * No-argument version of the tap toggle: pauses when the playing flag is set, otherwise plays.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class PlaybackToggleAction(
    private val playingState: MutableState<Boolean>,
    private val playerState: State<YouTubePlayer?>,
) : () -> Unit {
    override fun invoke() {
        if (playingState.value) {
            // The flag is read, not written, here.
            playerState.value?.pause()
        } else {
            playerState.value?.play()
        }
    }
}
