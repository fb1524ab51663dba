package app.mapview

import android.util.Log
import android.view.View

class FullscreenListener : s6.b_2 {
    /**
     * Only logs. The player view is not moved into a fullscreen container.
     */
    override fun a(fullscreenView: View, exitFullscreen: i7.e_2) {
        Log.d("YoutubePlayer", "onEnterFullscreen: ")
    }

    override fun b() {
        Log.d("YoutubePlayer", "onExitFullscreen: ")
    }
}
