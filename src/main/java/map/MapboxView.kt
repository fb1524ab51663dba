/*
 * Embeds a map view in Compose: CreateCompassMap builds it and UpdatePointMap applies the current
 * style, point, zoom, pitch and marker on each update, both sharing one state that holds the
 * annotation manager.
 */
package map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import app.mapview.CreateCompassMap
import app.mapview.UpdatePointMap
import com.example.livecamera.R
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** A map with its compass, flown to the point (with its marker when showIcon) once the point is known. */
@Composable
fun MapboxView(modifier: Modifier, styleUri: String, point: Point?, zoom: Double, pitch: Double, showIcon: Boolean) {
    val context = LocalContext.current
    // Starts null; the same state object reaches the factory and every update.
    val mapState = remember { mutableStateOf<PointAnnotationManager?>(null) }
    // Decoded once per composition; the !! throws if the marker drawable cannot be loaded.
    val icon = remember { context.getDrawable(R.drawable.ic_marker_option_1)!!.toBitmap() }
    AndroidView(
        factory = remember(styleUri) { CreateCompassMap(styleUri, mapState) },
        modifier = modifier.fillMaxSize(),
        update = UpdatePointMap(styleUri, point, mapState, showIcon, icon, zoom, pitch)
    )
}
