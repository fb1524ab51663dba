package app.livecamera.screen

import androidx.navigation.NavController
import app.navigation.PlayerScreen
import model.VideoMetadata

/**
 * The category is passed through to the player screen together with the video's id and URLs.
 */
fun VideoClickHandler(
    navigator: NavController,
    category: String
): (VideoMetadata) -> Unit = { video: VideoMetadata ->

    navigator.navigate(
        PlayerScreen(
            videoId = video.videoId,
            thumbnailImageUrl = video.thumbnailImageUrl,
            videoUrl = video.videoUrl,
            category = category
        )
    )
}
