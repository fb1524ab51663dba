/*
 * Gathers the player screen's state and passes it to LiveScreenContent inside a Scaffold. The view
 * model loads the category's videos, and the current one is filtered out. The audio manager,
 * volume, player, playing and collapse flags, handler and hide task are also passed for the
 * controls.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.livecamera.screen.LiveScreenContent
import app.livecamera.screen.PlayerCategoryLoader
import app.model.VideoMetadata
import app.player.ControlStateAction
import com.example.livecamera.presentation.view_models.PlayerScreenViewModel
import result.SuccessResult

/** The player screen (route PlayerScreen). */
object PlayerUi {
    /** Plays the video, with its controls and the category's other videos to switch to. */
    @Composable
    fun PlayerRoute(
        modifier: Modifier?,
        navController: NavController,
        videoId: String,
        title: String,
        authorName: String,
        categoryId: String,
    ) {
        val viewModel: PlayerScreenViewModel = hiltViewModel()
        // Requires the composition's context to be an Activity, or the cast throws.
        val activity = LocalContext.current as Activity
        val lifecycleOwner = LocalLifecycleOwner.current
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val player = remember { mutableStateOf<Any?>(null) }
        val isPlaying = remember { mutableStateOf(false) }
        val isCollapsed = remember { mutableStateOf(false) }
        // The level meter follows the music stream, read again on each recomposition.
        val volume = remember { mutableFloatStateOf(0f) }
        // getStreamVolume returns a step index, so dividing by 100 turns an index of 7, for
        // example, into 0.07.
        volume.floatValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 100
        val handler = remember { Handler(Looper.getMainLooper()) }
        // Remembered so the same Runnable is kept across recompositions and shared with
        // LiveScreenContent.
        val hideControls = remember { Runnable { ControlStateAction(isCollapsed, true)() } }
        // Keyed on categoryId, so a new category reloads the list. A new videoId in the same
        // category does not.
        LaunchedEffect(categoryId) { PlayerCategoryLoader(viewModel, categoryId)() }
        val videos = viewModel.state.collectAsState().value
        val others = remember { mutableStateOf<List<Any?>>(emptyList()) }
        // Recomputed on each recomposition, and a non-success state gives an empty list. For
        // example, videos A, B and C with videoId B leave A and C. Each item must be a
        // VideoMetadata, or the filter's cast throws.
        others.value = ((videos as? SuccessResult)?.data as? List<*>).orEmpty()
            .filter { (it as VideoMetadata).videoId != videoId }
        // The Scaffold's content padding is passed to the function that LiveScreenContent returns.
        Scaffold {
            LiveScreenContent(
                title, navController, videoId, lifecycleOwner, handler, hideControls, player, isPlaying, isCollapsed,
                volume, audioManager, activity, others
            )(it)
        }
    }
}
