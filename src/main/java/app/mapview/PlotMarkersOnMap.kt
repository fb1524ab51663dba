/*
 * Refreshes a Mapbox view from a list of video thumbnails. The annotation manager stored in
 * mapState by the view's factory is cleared and refilled on each update. Each marker gets a
 * MarkerClickListener holding its created annotation, the whole list and the item callback. When a
 * center point is given, its marker and a closer flight are issued after the list flight.
 */
package app.mapview

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import app.livemap.model.VideoThumbnail
import androidx.core.graphics.drawable.toBitmap
import com.example.livecamera.R
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** PlotMarkersOnMap — update lambda for AndroidView: reloads the style if it changed, replaces the markers with one per list item that has a bitmap (each with a click listener), centers the camera on the first one, and optionally adds the center point marker and flies to it. */
class PlotMarkersOnMap(
    private val styleUri: String,
    private val points: List<*>,
    private val mapState: MutableState<PointAnnotationManager?>,
    private val centerPoint: Point?,
    private val context: Context,
    private val markerFactory: (Any?) -> Unit
) : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        // A missing style yields a null URI, which also differs from styleUri and triggers a load.
        val currentStyleUri = mapView.mapboxMap.getStyle()?.styleURI
        if (currentStyleUri != styleUri) {
            mapView.mapboxMap.loadStyle(styleUri)
        }
        // Markers and camera change only when the list is non-empty and the factory has already
        // stored a manager; otherwise only the style check above runs.
        if (points.isNotEmpty()) {
            val annotation = mapState.value
            if (annotation != null) {
                annotation.deleteAll()
                if (points.isNotEmpty()) {
                    var point: Point? = null
                    points.forEachIndexed { index, item ->
                        val bubble = item as VideoThumbnail
                        val bitmap = bubble.bitmap
                        // Items without a bitmap get no marker and cannot become the camera
                        // target.
                        if (bitmap != null) {
                            val latLng = bubble.location
                            val markerPoint = Point.fromLngLat(latLng.longitude, latLng.latitude)
                            // Only the first item with a bitmap sets point; for example, with
                            // items [no bitmap, A, B] the camera centers on A.
                            if (point == null) {
                                point = markerPoint
                            }
                            val markers = annotation.create(PointAnnotationOptions().withPoint(markerPoint).withIconImage(bitmap))
                            // One listener is added per created marker, each bound to its own
                            // annotation and the full list.
                            annotation.clickListeners.add(MarkerClickListener(markers, points, markerFactory))
                        }
                    }
                    val mapboxMap = mapView.mapboxMap
                    // If no item had a bitmap, point is still null here and the camera options are
                    // built with a null center.
                    val cameraOptions = CameraOptions.Builder()
                        .zoom(2.0)
                        .center(point)
                        .build()
                    mapboxMap.flyTo(cameraOptions)
                } else {
                    Log.d("Mapbox", "MapboxViewWithDetails: List Empty")
                }
                val targetPoint = centerPoint
                if (targetPoint != null) {
                    // The !! means a missing marker drawable throws here.
                    val icon = context.getDrawable(R.drawable.ic_marker_option_1)!!
                    val bitmap = icon.toBitmap()
                    annotation.create(PointAnnotationOptions().withPoint(targetPoint).withIconImage(bitmap))
                    val mapboxMap = mapView.mapboxMap
                    val cameraOptions = CameraOptions.Builder()
                        .zoom(15.0)
                        .center(targetPoint)
                        .build()
                    val animationOptions = MapAnimationOptions(5000L)
                    // This five-second flight to zoom 15 is issued after the zoom 2 flight above,
                    // so the center point is the last camera target requested.
                    mapboxMap.flyTo(cameraOptions, animationOptions)
                }
            }
        }
    }
}
