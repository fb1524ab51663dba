package app.mapview

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import android.graphics.Bitmap

/** UpdatePointMap — update lambda for AndroidView: reloads the style if it changed and, once the point is known, clears the markers, optionally adds the point marker with the icon, and flies the camera to that point. */
class UpdatePointMap(
    private val styleUri: String,
    private val point: Point?,
    private val mapState: MutableState<Q5.c_2?>,
    private val showIcon: Boolean,
    private val iconBitmap: Bitmap,
    private val zoom: Double,
    private val pitch: Double
) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        val currentStyleUri = mapView.mapboxMap.getStyle()?.styleURI
        // Reloading only on change avoids reloading the style on every recomposition.
        if (currentStyleUri != styleUri) {
            mapView.mapboxMap.loadStyle(styleUri)
        }
        val targetPoint = point
        // A null point or a manager that is not yet created leaves the map untouched, with no
        // clear and no camera move.
        if (targetPoint != null) {
            val annotation = mapState.value
            if (annotation != null) {
                // Existing annotations are cleared first, so repeated updates never stack
                // duplicate markers.
                annotation.d()
                if (showIcon) {
                    annotation.c(H.w_2(6, false).apply {
                        q = targetPoint
                        r = iconBitmap
                    })
                }
                val mapboxMap = mapView.mapboxMap
                val cameraOptions = CameraOptions.Builder()
                    .zoom(zoom)
                    .pitch(pitch)
                    .center(targetPoint)
                    .build()
                // A 2000 ms flight animation to the target.
                val animationOptions = N5.s_2(null, 2000L, null)
                N5.k_2.b(mapboxMap, cameraOptions, animationOptions, 4)
            }
        }
    }
}
