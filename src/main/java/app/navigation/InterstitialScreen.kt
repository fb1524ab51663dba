/*
 * Serializable value holding one string, encoded by the plugin-generated serializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class InterstitialScreen(val screenDestinations:String)
