/*
 * Holds a video's id, title, author name and thumbnail URL by value.
 */
package app.model

data class VideoMetadata(
  val videoId: String,
  val title: String,
  val authorName: String,
  val thumbnailUrl: String
)
