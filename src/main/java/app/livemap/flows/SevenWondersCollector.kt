/*
 * Calls loadNativeAd with the view model's native ad repository and a fixed ad unit inside a
 * callbackFlow, then collects its emissions with an ActionCollector.
 */
package app.livemap.flows

import app.interstitial.loadNativeAd
import com.example.livecamera.ads.AdUnitIds
import com.example.livecamera.presentation.view_models.SevenWondersViewModel
import kotlinx.coroutines.flow.callbackFlow

suspend fun collectSevenWonders(viewModel: SevenWondersViewModel) {
    val repository = viewModel.nativeAdRepository
    val adUnitId = AdUnitIds.SEVEN_WONDERS_NATIVE
    callbackFlow<Any> {
        loadNativeAd(repository, adUnitId)
    }.collect(ActionCollector(9, viewModel))
}
