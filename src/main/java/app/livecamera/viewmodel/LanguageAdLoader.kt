/*
 * Loads the language screen's native ad through the view model's repository, using the
 * LANGUAGE_NATIVE unit, and passes each value emitted to setNativeAd.
 */
package app.livecamera.viewmodel

import app.interstitial.loadNativeAd
import com.example.livecamera.ads.AdUnitIds
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import kotlinx.coroutines.flow.callbackFlow

/** Loads the language screen's native ad into its view model. */
class LanguageAdLoader(private val viewModel: LanguageScreenViewModel) {
    /**
     * Suspends the caller until the flow completes.
     */
    suspend operator fun invoke() {
        callbackFlow<Any> {
            loadNativeAd(viewModel.nativeAdRepository, AdUnitIds.LANGUAGE_NATIVE)
        }.collect { viewModel.setNativeAd(it) }
    }
}
