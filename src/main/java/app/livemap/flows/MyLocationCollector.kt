/*
 * Collects the current-location flow, built from the view model's repository and the context, with
 * an ActionCollector that receives the view model.
 */
package app.livemap.flows

import android.content.Context
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import app.interstitial.currentLocationFlow

suspend fun collectMyLocation(
    viewModel: MyLocationScreenViewModel,
    context: Context,
) {
    val repository = viewModel.locationRepository
    currentLocationFlow(repository, context)
        .collect(ActionCollector(6, viewModel))
}
