/*
 * Replaces the view model's video list with the videos parsed from data, dropping every entry
 * whose id equals videoId.
 */
package app.livecamera.screen

import com.example.livecamera.presentation.view_models.LiveMapPlayerViewModel
import app.util.ResultKt.Companion.parseLiveMapVideos

suspend fun RemoveVideoEffect(
    viewModel: LiveMapPlayerViewModel,
    videoId: String,
    data: String
) {
    viewModel.videos.value = parseLiveMapVideos(data).filter { it.videoId != videoId }
}
