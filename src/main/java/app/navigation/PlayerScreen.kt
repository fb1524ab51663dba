/*
 * Serializable record of four strings (videoId, title, authorName, categoryId), using
 * PlayerScreenSerializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = PlayerScreenSerializer::class)
data class PlayerScreen(
    val videoId: String,
    val title: String,
    val authorName: String,
    val categoryId: String,
)
