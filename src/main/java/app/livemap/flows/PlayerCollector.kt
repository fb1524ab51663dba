/*
 * Collects the repository's observed flow for videoId with an ActionCollector that holds the view
 * model.
 */
package app.livemap.flows

import com.example.livecamera.presentation.view_models.PlayerScreenViewModel

suspend fun collectPlayer(viewModel: PlayerScreenViewModel, videoId: String) {
    viewModel.repository.observe(videoId)
        .collect(ActionCollector(7, viewModel))
}
