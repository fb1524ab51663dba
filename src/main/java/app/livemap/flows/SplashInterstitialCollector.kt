/*
 * Passes the producer scope, the interstitial repository and the splash ad unit to
 * loadInterstitialProducer. It collects what is sent with a SplashStateCollector built with 1,
 * where collectSplashInit uses 0.
 */
package app.livemap.flows

import app.interstitial.loadInterstitialProducer
import com.example.livecamera.ads.AdUnitIds
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.flow.callbackFlow

suspend fun collectSplashInterstitial(viewModel: SplashScreenViewModel) {
    val repository = viewModel.interstitialAdRepository
    val adUnitId = AdUnitIds.SPLASH_INTERSTITIAL
    callbackFlow {
        loadInterstitialProducer(this, repository, adUnitId)
    }.collect(SplashStateCollector(viewModel, 1))
}
