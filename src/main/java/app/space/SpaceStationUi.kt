/*
 * Shows the space station stream. An entry effect asks the view model to load, and the collected
 * state is checked for a success holding a list. Its first item, if any, is played through
 * PlayerRoute instead of this screen's own layout.
 */
package app.space

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.LiveSpaceStationViewEffect
import app.model.VideoMetadata
import app.ui.PlayerUi
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel
import components.PlayerHeader
import result.SuccessResult
import theme.PrimaryColor
import theme.SecondaryColor

/** The space station screen (route LiveSpaceStationScreen). */
object SpaceStationUi {
    /** Plays the stream that the remote configuration names under SPACE_STATION, or says that it can't. */
    @Composable
    fun LiveSpaceStationContent(modifier: Modifier, navController: NavController, model: LiveSpaceStationViewModel?) {
        val viewModel: LiveSpaceStationViewModel = hiltViewModel()
        val context = LocalContext.current
        // Keyed on Unit, so the load starts once when the screen enters composition.
        LaunchedEffect(Unit) { LiveSpaceStationViewEffect(context, viewModel) }
        val state = viewModel.state.collectAsState().value
        // Any state other than a success with a non-empty list gives null; a success with an empty
        // list, for example, gives null. A first item of any other type makes the cast throw.
        val video = ((state as? SuccessResult)?.data as? List<*>)?.firstOrNull() as VideoMetadata?
        if (video != null) {
            // SPACE_STATION is passed as the category id, which PlayerRoute uses to load the list
            // of other videos.
            PlayerUi.PlayerRoute(modifier, navController, video.videoId, video.title, video.authorName, "SPACE_STATION")
            // The return keeps the header and fallback below from being drawn over the player.
            return
        }
        Column(
            modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor))),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header stays visible while loading and on failure, so the user can always go
            // back.
            PlayerHeader(modifier = Modifier.padding(20.dp), title = stringResource(R.string.space_station), onBackClick = { navController.navigateUp() })
            // Null is loading; an error, or a stream without metadata, can't be played.
            if (state == null) CircularProgressIndicator() else Text(stringResource(R.string.space_station_unavailable), color = Color.White)
        }
    }
}
