/*
 * Returns a callback that plays the chosen video from the start in the current player, and does
 * nothing while no player is set.
 */
package app.livecamera.screen

import androidx.compose.runtime.MutableState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.model.VideoMetadata

fun LoadVideoHandler(
    player: MutableState<YouTubePlayer?>
): (VideoMetadata) -> Unit = { video: VideoMetadata ->
    player.value?.loadVideo(video.videoId, 0f)
}
