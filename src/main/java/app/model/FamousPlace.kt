/*
 * Holds a place's icon, name, placeName and cameraId strings by value.
 */
package app.model

data class FamousPlace(
  val icon: Int,
  val name: String,
  val placeName: String,
  val cameraId: String
)
