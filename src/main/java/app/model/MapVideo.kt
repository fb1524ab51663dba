/*
 * Links an icon and map Point to a category id and VideoMetadata.
 */
package app.model

import com.mapbox.geojson.Point

data class MapVideo(
  val icon: Int,
  val point: Point,
  val categoryId: String,
  val videoMetadata: VideoMetadata
)
