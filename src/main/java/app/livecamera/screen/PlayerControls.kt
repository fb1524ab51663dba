package app.livecamera.screen

import android.media.AudioManager
import android.os.Handler
import androidx.compose.runtime.MutableState
import app.player.HideControlsAction
import app.player.PlaybackToggleAction
import app.player.PlayerStateHandler
import app.player.VolumeSetter
import app.model.VideoMetadata
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

// The player screen's control callbacks (LiveScreenContent): each hands on to its action class.

/** A player state change: the player is kept, and the state drives isPlaying and the controls. */
@Suppress("UNCHECKED_CAST")
internal fun onPlayerReady(
    state: Any?,
    player: Any?,
    handler: Handler,
    hideRunnable: Runnable,
    playerState: MutableState<Any?>,
    isPlaying: MutableState<Boolean>,
    isCollapsed: MutableState<Boolean>,
) = PlayerStateHandler(handler, hideRunnable, playerState as MutableState<YouTubePlayer?>, isPlaying, isCollapsed)(
    state as PlayerState, player as YouTubePlayer
)

/** A tap on the player: the controls show, and hide again 3 s later. */
internal fun showControls(handler: Handler, hideRunnable: Runnable, isCollapsed: MutableState<Boolean>) =
    HideControlsAction(handler, hideRunnable, isCollapsed)()

/**
 * The cast is unchecked, so a state holding anything other than a YouTubePlayer or null fails only
 * when the action reads it.
 */
@Suppress("UNCHECKED_CAST")
internal fun togglePlayback(isPlaying: MutableState<Boolean>, playerState: MutableState<Any?>) =
    PlaybackToggleAction(isPlaying, playerState as MutableState<YouTubePlayer?>)()

/**
 * value is handed on as given; no clamping is done here.
 */
internal fun setVolume(audioManager: AudioManager, value: Float) = VolumeSetter(audioManager)(value)

/** Another video of the list: the player switches to it. */
@Suppress("UNCHECKED_CAST")
internal fun selectItem(item: Any?, itemsState: MutableState<List<Any?>>, playerState: MutableState<Any?>) {
    // item must be a VideoMetadata, or the cast throws before the player is touched.
    LoadVideoHandler(playerState as MutableState<YouTubePlayer?>)(item as VideoMetadata)
}
