/*
 * Adds one card per video to a lazy list, and each card opens the player with the given category.
 */
package app.livecamera.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.example.livecamera.domain.common.Result
import app.model.VideoMetadata

/**
 * The state must be a success, since any other Result makes the cast throw, so callers check it
 * first.
 */
fun VideoListContent(
    videoState: Result<List<VideoMetadata>, *>,
    navigator: NavController,
    category: String
): LazyListScope.() -> Unit = {

    val videos = (videoState as Result.Success<List<VideoMetadata>, *>).data

    items(
        count = videos.size,
        itemContent = VideoListItemContent(
            videos,
            navigator,
            category
        )
    )
}
