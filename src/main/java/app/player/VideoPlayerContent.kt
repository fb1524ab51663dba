/*
 * The screen's state lives in remembered Compose states that are shared with helpers. The player
 * view's callback feeds PlayerStateHandler, which gets the main-thread handler and the hide task.
 * A full-size overlay's pointer input feeds PlayerFlowCollector.
 */
package app.player

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.video2.VideoComposeUtils
import com.example.livecamera.R
import com.example.livecamera.presentation.LandscapePlayerScreen
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The landscape player: the video on the whole screen, a tap plays or pauses it, and the back arrow (shown while the
 * controls are) closes the screen.
 */
@Composable
fun VideoPlayerContent(screen: LandscapePlayerScreen, videoId: String?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until the player view reports its YouTubePlayer through the state callback.
    val player = remember { mutableStateOf<YouTubePlayer?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    val isCollapsed = remember { mutableStateOf(false) }
    // Uses the main looper, so any Runnable it runs changes Compose state on the UI thread.
    val handler = remember { Handler(Looper.getMainLooper()) }
    // Remembered so the same Runnable object survives recompositions, which matters if the handler
    // posts or removes it by identity.
    val hideControls = remember { Runnable { ControlStateAction(isCollapsed, true)() } }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // A null videoId becomes an empty id.
        VideoComposeUtils.VideoPlayerView(videoId.orEmpty(), lifecycleOwner) { state, youTubePlayer ->
            PlayerStateHandler(handler, hideControls, player, isPlaying, isCollapsed)(state as PlayerState, youTubePlayer as YouTubePlayer)
        }
        // Drawn after the player view, this box lies on top of it and gets the pointer events.
        Box(modifier = Modifier.matchParentSize().pointerInput(Unit) { PlayerFlowCollector(isPlaying, player)(this) })
        // The icon is drawn last, so it sits above the overlay while isCollapsed is false.
        if (!isCollapsed.value) {
            Icon(
                painter = painterResource(R.drawable.backarrowicon),
                contentDescription = null,
                modifier = Modifier.padding(20.dp).size(30.dp).clickable(onClick = FinishScreenAction(screen)),
                tint = Color.White
            )
        }
    }
}
