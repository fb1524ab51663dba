package app.livecamera.screen

import androidx.navigation.NavController
import app.navigation.PlayerScreen
import app.model.VideoMetadata

/**
 * The category is passed through to the player screen together with the video's id, title and author.
 */
fun VideoClickHandler(
    navigator: NavController,
    category: String
): (VideoMetadata) -> Unit = { video: VideoMetadata ->

    navigator.navigate(
        PlayerScreen(
            videoId = video.videoId,
            title = video.title,
            authorName = video.authorName,
            categoryId = category
        )
    )
}
