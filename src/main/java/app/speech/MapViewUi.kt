/*
 * Shows a named place on a map. An effect runs MapLocationSearch with a Geocoder, and the view
 * model publishes the point it finds in pointFlow. MapboxView is redrawn with that point and the
 * current style, which MapStyleToggleAction changes.
 */
package app.speech

import android.location.Geocoder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.MapLocationSearch
import app.player.MapStyleToggleAction
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.MapViewScreenViewModel
import com.mapbox.geojson.Point
import components.PlayerHeader
import map.MapboxView
import theme.PrimaryColor
import theme.SecondaryColor

/** The map view screen (route MapViewScreen). */
object MapViewUi {
    /** The place on the map: the map centres on it (MapLocationSearch), with the style toggle and the compass. */
    @Composable
    fun MapViewContent(modifier: Modifier, navController: NavController, title: String, locationName: String) {
        val model: MapViewScreenViewModel = hiltViewModel()
        val context = LocalContext.current
        // Starts on the Mapbox standard style. Because it is remembered state, the toggle's change
        // recomposes the map and survives later recompositions.
        val mapStyle = remember { mutableStateOf("mapbox://styles/mapbox/standard") }
        // Keyed on locationName, so a new name cancels the running search and starts another. The
        // same name does not rerun it.
        LaunchedEffect(locationName) { MapLocationSearch(context, model, Geocoder(context), locationName)() }
        // Null until the search publishes a point. The cast throws if the flow holds any other
        // type.
        val point = model.pointFlow.collectAsState().value as Point?
        Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
            PlayerHeader(modifier = Modifier.padding(20.dp), title = title, onBackClick = { navController.navigateUp() })
            Box(modifier = Modifier.fillMaxSize()) {
                // The map is the first child of the Box, so the style button declared after it is
                // drawn on top.
                MapboxView(Modifier, mapStyle.value, point, 14.0, 45.0, true)
                // The button sits in the bottom-end corner, over the map.
                Image(
                    painterResource(R.drawable.ic_map_style),
                    null,
                    Modifier.align(Alignment.BottomEnd).padding(10.dp).clickable(onClick = MapStyleToggleAction(mapStyle))
                )
            }
        }
    }
}
