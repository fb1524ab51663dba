// Stand-in for android-youtube-player's custom-ui module (not served by the registries here): the default player
// UI, reduced to what the app calls. Its root view is an empty overlay (the app draws its own controls), with a
// controls container and the fade helper that hides the controls, which the app may disable.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.view.View
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DefaultPlayerUiController(youTubePlayerView: YouTubePlayerView, youTubePlayer: YouTubePlayer) {
    val rootView: View = FrameLayout(youTubePlayerView.context)
    val controlsContainer: View = FrameLayout(youTubePlayerView.context).also { (rootView as FrameLayout).addView(it) }
    val fadeControlsContainer = FadeViewHelper()

    class FadeViewHelper {
        var isDisabled = false
    }
}
