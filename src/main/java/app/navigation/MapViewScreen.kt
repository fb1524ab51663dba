/*
 * Serializable record of a title, a location name and an adControl flag, using
 * MapViewScreenSerializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = MapViewScreenSerializer::class)
data class MapViewScreen(val title: String, val locationName: String, val adControl: Boolean)
