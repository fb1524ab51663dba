package app.livecamera.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import components.VideoCard
import model.VideoMetadata

/**
 * The first argument to VideoCard is always null here. Each index must be valid for the list.
 */
fun VideoListItemContent(
    videos: List<VideoMetadata>,
    navigator: NavController,
    category: String
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->

    VideoCard(

        null,

        video = videos[index],

        onClick = VideoClickHandler(

            navigator,

            category

        )

    )

}
