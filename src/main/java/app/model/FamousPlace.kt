package app.model

/**
 * Same fields as SevenWonder, but instances of the two never compare equal.
 */
data class FamousPlace(
  val name: String,
  val icon: Int,
  val placeName: String,
  val cameraId: String
)
