package app.livemap.model

import android.graphics.Bitmap
import android.location.Location
import app.model.MapVideo

/** A live map marker: the video and its loaded thumbnail. */
data class VideoThumbnail(val video: MapVideo, val bitmap: Bitmap?) {
    /** Where the marker stands: the video's place. */
    val location: Location
        get() = Location("").apply {
            // Each read builds a new Location with an empty provider, and only latitude and
            // longitude are set. The named getters avoid GeoJSON's longitude-first order.
            latitude = video.point.latitude()
            longitude = video.point.longitude()
        }
}
