/*
 * Hands the callbackFlow's producer scope to fetchRemoteConfigProducer and collects what it sends
 * with a SplashStateCollector built from the view model and 0.
 */
package app.livemap.flows

import app.interstitial.fetchRemoteConfigProducer
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.flow.callbackFlow

suspend fun collectSplashInit(viewModel: SplashScreenViewModel) {
    callbackFlow {
        fetchRemoteConfigProducer(this)
    }.collect(SplashStateCollector(viewModel, 0))
}
