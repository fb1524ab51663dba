package app.livemap.model

import com.mapbox.geojson.Point

/** A live map place: its picture, its point and the remote configuration key of its video id. */
data class MapVideo(val thumbnailRes: Int, val location: Point, val videoId: String)
