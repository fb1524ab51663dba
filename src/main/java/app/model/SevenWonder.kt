/*
 * Holds an icon, name, placeName and cameraId string, compared by value.
 */
package app.model

data class SevenWonder(
  val icon: Int,
  val name: String,
  val placeName: String,
  val cameraId: String
)
