/*
 * Collects the repository flow observed for mapMode with an ActionCollector that receives the view
 * model.
 */
package app.livemap.flows

import com.example.livecamera.presentation.view_models.SelectionScreenViewModel

suspend fun collectSelection(viewModel: SelectionScreenViewModel, mapMode: String) {
    viewModel.repository.observe(mapMode)
        .collect(ActionCollector(8, viewModel))
}
