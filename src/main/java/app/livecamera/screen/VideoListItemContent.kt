package app.livecamera.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.ui.Modifier
import app.video2.VideoComposeUtils.Companion.VideoItemCard
import app.model.VideoMetadata

/**
 * The first argument to VideoItemCard is always the plain Modifier here. Each index must be valid for the list.
 */
fun VideoListItemContent(
    videos: List<VideoMetadata>,
    navigator: NavController,
    category: String
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->

    VideoItemCard(

        Modifier,

        videoData = videos[index],

        onClick = VideoClickHandler(

            navigator,

            category

        )

    )

}
