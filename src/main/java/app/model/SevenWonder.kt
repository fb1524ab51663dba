package app.model

/**
 * Same fields as FamousPlace, but instances of the two never compare equal.
 */
data class SevenWonder(
  val name: String,
  val icon: Int,
  val placeName: String,
  val cameraId: String
)
