package app.mapview

import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

/** A click on this marker hands its item (the list's item at the marker's point) to markerFactory. */
class MarkerClickListener(
    private val marker: PointAnnotation,
    private val items: List<*>,
    private val markerFactory: (Any?) -> Unit
) : OnPointAnnotationClickListener {
    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        // A click on any other marker returns false and is left unhandled.
        if (annotation.id != marker.id) return false
        // Every item must be a VideoThumbnail. The first call throws NoSuchElementException if no
        // item stands at the marker's point.
        markerFactory(items.first { (it as app.livemap.model.VideoThumbnail).video.point == marker.point })
        return true
    }
}
