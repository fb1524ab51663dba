/*
 * Serializable record of a title, an Int named coverImage, a place name, a camera id and an
 * adControl flag, encoded by SelectionScreenSerializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = SelectionScreenSerializer::class)
data class SelectionScreen(val title: String,
                           val coverImage: Int,
                           val placeName: String,
                           val cameraId: String,
                           val adControl: Boolean)
