/*
 * Sets up the YouTube player view once the player reports ready, then forwards each later state
 * change to onEvent. videoPlayerHolder must already hold a YouTubePlayerView when onReady fires,
 * since it is read with !! and cast. onEvent receives the state first and the player second.
 */
package app.mapview

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref

class YoutubePlayerListener(
    private val videoPlayerHolder: Ref.ObjectRef<Any?>,
    private val videoId: String,
    private val onEvent: (Any?, Any?) -> Unit
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        val customPlayerUiController = DefaultPlayerUiController(
            videoPlayerHolder.element!! as YouTubePlayerView,
            youTubePlayer
        )
        // With fading disabled and the controls container made invisible, the default controls
        // stay hidden.
        customPlayerUiController.fadeControlsContainer.isDisabled = true
        // INVISIBLE hides the view while keeping its layout space.
        customPlayerUiController.controlsContainer.setVisibility(View.INVISIBLE)
        (videoPlayerHolder.element!! as YouTubePlayerView).setCustomPlayerUi(customPlayerUiController.rootView)
        // Playback starts from 0 seconds each time onReady runs.
        youTubePlayer.loadVideo(videoId, 0.0f)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        onEvent(state, youTubePlayer)
    }
}
