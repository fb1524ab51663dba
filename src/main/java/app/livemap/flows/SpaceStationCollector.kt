/*
 * Observes the repository flow for the fixed id "SPACE_STATION" and collects it with an
 * ActionCollector that holds the view model.
 */
package app.livemap.flows

import com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel

suspend fun collectSpaceStation(viewModel: LiveSpaceStationViewModel) {
    val videoId = "SPACE_STATION"
    viewModel.repository.observe(videoId)
        .collect(ActionCollector(5, viewModel))
}
