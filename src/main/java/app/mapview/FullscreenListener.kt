/*
 * Logs fullscreen enter and exit under the YoutubePlayer tag and does nothing else. fullscreenView
 * and exitFullscreen are never used.
 */
package app.mapview

import android.util.Log
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener as PlayerFullscreenListener

class FullscreenListener : PlayerFullscreenListener {
    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        Log.d("YoutubePlayer", "onEnterFullscreen: ")
    }

    override fun onExitFullscreen() {
        Log.d("YoutubePlayer", "onExitFullscreen: ")
    }
}
