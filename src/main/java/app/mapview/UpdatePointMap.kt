/*
 * Keeps a single-point Mapbox view in line with its inputs on each update. The style is reloaded
 * only when its URI differs. Clearing, the optional marker and a two-second camera flight run only
 * when both the point and the stored annotation manager exist.
 */
package app.mapview

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import android.graphics.Bitmap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** UpdatePointMap — update lambda for AndroidView: reloads the style if it changed and, once the point is known, clears the markers, optionally adds the point marker with the icon, and flies the camera to that point. */
class UpdatePointMap(
    private val styleUri: String,
    private val point: Point?,
    private val mapState: MutableState<PointAnnotationManager?>,
    private val showIcon: Boolean,
    private val iconBitmap: Bitmap,
    private val zoom: Double,
    private val pitch: Double
) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        // A missing style gives a null URI, which also differs and triggers a load.
        val currentStyleUri = mapView.mapboxMap.getStyle()?.styleURI
        if (currentStyleUri != styleUri) {
            mapView.mapboxMap.loadStyle(styleUri)
        }
        val targetPoint = point
        // With a null point, nothing but the style check runs and the camera stays where it is.
        if (targetPoint != null) {
            val annotation = mapState.value
            if (annotation != null) {
                // deleteAll runs even when showIcon is false, so turning the icon off also removes
                // the previous marker.
                annotation.deleteAll()
                if (showIcon) {
                    annotation.create(PointAnnotationOptions().withPoint(targetPoint).withIconImage(iconBitmap))
                }
                val mapboxMap = mapView.mapboxMap
                // Zoom and pitch come from the constructor; for example, zoom 15.0 with pitch 45.0
                // gives a close, tilted view centered on the point.
                val cameraOptions = CameraOptions.Builder()
                    .zoom(zoom)
                    .pitch(pitch)
                    .center(targetPoint)
                    .build()
                val animationOptions = MapAnimationOptions(2000L)
                mapboxMap.flyTo(cameraOptions, animationOptions)
            }
        }
    }
}
