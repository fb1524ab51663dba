package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The fields of an oEmbed answer for a video that the app reads. */
@Serializable
data class VideoMetadataDto(
    val title: String,
    @SerialName("author_name") val authorName: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String,
)
