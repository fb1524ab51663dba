/*
 * Serializable record of three strings (videoId, title, jsonString), encoded by
 * LiveMapPlayerScreenSerializer rather than a generated serializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = LiveMapPlayerScreenSerializer::class)
data class LiveMapPlayerScreen(val videoId: String,
                               val title: String,
                               val jsonString: String)
