package app.model

/**
 * Holds a video's ids, titles, coordinates, channel and thumbnail URL by value.
 */
data class VideoData(
  val id: String,
  val title: String,
  val latitude: Double,
  val longitude: Double,
  val videoTitle: String,
  val channelName: String,
  val thumbnailUrl: String
)
