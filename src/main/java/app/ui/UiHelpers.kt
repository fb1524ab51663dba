/*
 * Shows the device's location. MyLocationLoader starts the view model's lookup, and the first
 * successful result is copied into local location state. The voice search's result handler,
 * LiveMapActionLambda, can replace that location and fill the query. The address is
 * reverse-geocoded from whatever location is held, and the map or an error text is chosen from the
 * same state.
 */
package app.ui

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.MyLocationLoader
import app.livemap.LiveMapActionLambda
import app.livemap2.BitmapUtils
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import com.mapbox.geojson.Point
import components.PlayerHeader
import java.util.Locale
import map.MapboxView
import result.ErrorResult
import result.LocationErrorCode
import result.SuccessResult
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor

/** The my location screen (route MyLocationScreen). */
object UiHelpers {
    /** The device's location on the map with its address; a voice search moves both to the place said. */
    @Composable
    fun MyLocationContent(modifier: Modifier, navController: NavController, model: MyLocationScreenViewModel?) {
        val viewModel: MyLocationScreenViewModel = hiltViewModel()
        val context = LocalContext.current
        // Remembered so one Geocoder, in the default locale, serves both the address lookup and
        // the voice handler.
        val geocoder = remember { Geocoder(context, Locale.getDefault()) }
        val query = remember { mutableStateOf("") }
        // A local copy rather than the flow's value, so a place found by voice search is not
        // overwritten by the view model's location.
        val location = remember { mutableStateOf<Location?>(null) }
        // Runs once when the screen enters composition.
        LaunchedEffect(Unit) { MyLocationLoader(viewModel, context)() }
        val result = viewModel.location.collectAsState().value
        // Copies only while empty, so later successes from the view model are ignored once a
        // location is held.
        if (result is SuccessResult && location.value == null) location.value = result.data as Location
        val voiceSearch = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The activity result goes to LiveMapActionLambda together with the query and location
            // states it may update.
            LiveMapActionLambda(viewModel, geocoder, context, query, location, 10)(it)
        }
        val here = location.value
        // Keyed on the held location, so the lookup reruns only when the location changes.
        // runCatching turns a geocoder failure, such as an IOException without network, into null,
        // and then no address row is shown.
        val address = remember(here) {
            here?.let { runCatching { geocoder.getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull() }.getOrNull() }
        }
        Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
            PlayerHeader(modifier = Modifier.padding(20.dp), title = stringResource(R.string.my_location), onBackClick = { navController.navigateUp() })
            Column(modifier = Modifier.fillMaxSize().background(PanelBackground).padding(10.dp)) {
                // The free-form model suits open speech, such as a spoken place name.
                Button(onClick = {
                    voiceSearch.launch(
                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    )
                }) { Text(stringResource(R.string.voice_search)) }
                // The spoken query is shown only once the voice handler has filled it.
                if (query.value.isNotEmpty()) Text(query.value, Modifier.padding(vertical = 5.dp))
                if (address != null) BitmapUtils.AddressRow(address) {}
                when {
                    // A held location wins over an error, so the map stays after a later error.
                    // With neither a location nor an error, nothing is shown here.
                    here != null -> Box(Modifier.fillMaxWidth().weight(1f)) {
                        MapboxView(Modifier, "mapbox://styles/mapbox/standard", Point.fromLngLat(here.longitude, here.latitude), 15.0, 0.0, true)
                    }
                    // The error must be a LocationErrorCode, or this cast throws.
                    result is ErrorResult -> Text(stringResource(errorText(result.error as LocationErrorCode)), color = Color.Red)
                }
            }
        }
    }

    /** What a location error tells the user: the title of the check it failed. */
    private fun errorText(error: LocationErrorCode) = when (error) {
        // The when is exhaustive over the four codes without an else, so a new code will not
        // compile until it is mapped here.
        LocationErrorCode.MISSING_PERMISSION -> R.string.location_permission_title
        LocationErrorCode.LOCATION_DISABLED -> R.string.enable_gps_title
        LocationErrorCode.NO_NETWORK_ENABLED -> R.string.no_network_title
        LocationErrorCode.UNKNOWN -> R.string.location_unknown
    }
}
