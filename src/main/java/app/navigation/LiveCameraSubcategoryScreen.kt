/*
 * Serializable title and id pair, encoded by LiveCameraSubcategoryScreenSerializer rather than a
 * generated serializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = LiveCameraSubcategoryScreenSerializer::class)
data class LiveCameraSubcategoryScreen(val title: String, val id: String)
