/*
 * Gathers ad consent for the home screen and, when consent allows ads, loads the home interstitial
 * and publishes each load result in interstitialAd. loadConsentAd is the entry point: it gets or
 * creates the process-wide ConsentManager, then launches refreshInterstitialAd in the view model
 * scope. screenState starts as Idle.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import com.example.livecamera.domain.common.Result
import app.interstitial.NativeAdRepository
import app.interstitial.InterstitialAdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import result.LoadingState
import app.ads.ui.ConsentGatherCallback
import app.ads.ui.ConsentManager
import app.interstitial.loadInterstitialProducer
import androidx.lifecycle.viewModelScope
import com.example.livecamera.ads.AdUnitIds
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    val interstitialAdRepository: InterstitialAdRepository,
    val nativeAdRepository: NativeAdRepository
): ViewModel() {

    private val _screenState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val screenState: StateFlow<LoadingState> = _screenState

    /**
     * Null until the first load result arrives; each later result replaces it.
     */
    private val _interstitialAd = MutableStateFlow<Result<*, *>?>(null)
    val interstitialAd: StateFlow<Result<*, *>?> = _interstitialAd

    /** Loads the home interstitial, unless one is loaded or loading, into the app-wide repository. */
    suspend fun refreshInterstitialAd() {
        // The producer scope is passed to the loader so that it can send results; collect suspends
        // the caller for as long as this flow stays open.
        callbackFlow<Any> {
            loadInterstitialProducer(this, interstitialAdRepository, AdUnitIds.HOME_INTERSTITIAL)
        }.collect { _interstitialAd.value = it as Result<*, *> }
    }

    /** Gathers consent, then requests the ads when consent allows it. */
    fun loadConsentAd() {
        // Double-checked creation: the instance is read once without the lock, then again under
        // instanceLock, so concurrent callers share one ConsentManager built from the repository's
        // context.
        val manager = ConsentManager.instance ?: synchronized(ConsentManager.instanceLock) {
            ConsentManager.instance ?: ConsentManager(nativeAdRepository.context).also { ConsentManager.instance = it }
        }
        // The lambda checks canRequestAds before launching the load, so no interstitial is
        // requested while consent does not allow ads.
        ConsentGatherCallback(manager) {
            if (manager.consentInformation.canRequestAds()) viewModelScope.launch { refreshInterstitialAd() }
        }.onConsentGathered(null)
    }
}
