/*
 * Reacts to player state changes by storing the latest player and driving the controls and
 * buffering flags. Playing shows the controls, clears buffering and schedules the hide runnable
 * after three seconds; pausing clears both and cancels that pending hide. A cued video starts only
 * when playOnPrepared is set.
 */
package app.player

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

internal class PlayerStateHandler(
    private val handler: Handler,
    private val hideRunnable: Runnable,
    private val playerState: MutableState<YouTubePlayer?>,
    private val controlsVisible: MutableState<Boolean>,
    private val bufferingVisible: MutableState<Boolean>,
    // When set, playback is started as soon as the player reports VIDEO_CUED
    private val playOnPrepared: Boolean = false,
) : (PlayerState, YouTubePlayer) -> Unit {
    override fun invoke(state: PlayerState, player: YouTubePlayer) {
        // Stored on every event, even for ignored states, so the playback toggles can reach the
        // player.
        playerState.value = player
        when (state) {
            PlayerState.VIDEO_CUED -> {
                if (playOnPrepared) {
                    player.play()
                }
            }
            PlayerState.PLAYING -> {
                controlsVisible.value = true
                bufferingVisible.value = false
                handler.postDelayed(hideRunnable, 3000L)
            }
            PlayerState.PAUSED -> {
                controlsVisible.value = false
                bufferingVisible.value = false
                handler.removeCallbacks(hideRunnable)
            }
            else -> Unit
        }
    }
}
