/*
 * Shows a place's detail screen, which replaces itself with the player once the user has asked to
 * watch and the view model has produced a video. Watching is remembered local state set by the
 * first button. That button also starts collectSelection for the camera id in the view model's
 * scope. The second button navigates to the map screen instead.
 */
package app.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.livemap.flows.collectSelection
import app.model.VideoMetadata
import app.navigation.MapViewScreen
import app.ui.PlayerUi
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.SelectionScreenViewModel
import components.PlayerHeader
import kotlinx.coroutines.launch
import result.SuccessResult
import theme.PrimaryColor
import theme.SecondaryColor

/** The selection screen (route SelectionScreen) of a wonder or a famous place. */
object PlaceDetailUi {
    /** The place's cover and title, with its choices: its live camera, or the place on the map. */
    @Composable
    fun PlaceDetailContent(
        modifier: Modifier,
        navController: NavController,
        title: String,
        coverImage: Int,
        placeName: String,
        cameraId: String,
        adControl: Boolean,
    ) {
        val viewModel: SelectionScreenViewModel = hiltViewModel()
        val watching = remember { mutableStateOf(false) }
        // Collecting the state here recomposes the screen each time a new result arrives.
        val state = viewModel.state.collectAsState().value
        // Only the first item of a SuccessResult list is used. Any other state, an empty list or a
        // non-list yields null, and a first item of another type makes the cast throw.
        val video = ((state as? SuccessResult)?.data as? List<*>)?.firstOrNull() as VideoMetadata?
        if (watching.value && video != null) {
            PlayerUi.PlayerRoute(modifier, navController, video.videoId, title, video.authorName, cameraId)
            return
        }
        Column(
            modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor))),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlayerHeader(modifier = Modifier.padding(20.dp), title = title, onBackClick = { navController.navigateUp() })
            Image(
                painterResource(coverImage), null,
                Modifier.fillMaxWidth().height(200.dp).padding(10.dp), contentScale = ContentScale.Crop
            )
            Text(title, Modifier.padding(10.dp), color = Color.White)
            Button(onClick = {
                watching.value = true
                viewModel.viewModelScope.launch { collectSelection(viewModel, cameraId) }
            }) { Text(stringResource(R.string.watch_live)) }
            // adControl is only passed on to the map screen's route.
            Button(onClick = { navController.navigate(MapViewScreen(title, placeName, adControl)) }) {
                Text(stringResource(R.string.see_on_map))
            }
            // Asked for and not (yet) playable: loading, or the camera can't be had.
            if (watching.value) {
                // A null state shows a spinner. Any other state without a playable video shows the
                // unavailable text.
                if (state == null) CircularProgressIndicator() else Text(stringResource(R.string.place_camera_unavailable), color = Color.White)
            }
        }
    }
}
