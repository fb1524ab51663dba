package app.livemap.flows

import com.example.livecamera.ads.AdUnitIds
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.flow.callbackFlow

suspend fun collectSplashPreference(viewModel: SplashScreenViewModel) {
    val repository = viewModel.interstitialAdRepository
    val adUnitId = AdUnitIds.SPLASH_INTERSTITIAL
    // Uses the splash interstitial unit; the result reaches SplashStateCollector with tag 1, not
    // 0.
    callbackFlow {
        loadInterstitialAd(repository, adUnitId)
    }.collect(SplashStateCollector(viewModel, 1))
}
