/*
 * Drives the splash screen: on creation it starts collectSplashInit in the view model scope and
 * passes itself in. showSplash, navigate, launch and setAdsViewed are the public hooks, and both
 * state flows start as null.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adstate.shouldDontReloadAds
import app.livecamera.state.SplashNavigation
import app.livemap.flows.collectSplashInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.interstitial.AdsConfigRepository
import app.interstitial.InterstitialAdRepository
import app.interstitial.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashScreenViewModel(
    private val adsConfigRepository: AdsConfigRepository,
    val interstitialAdRepository: InterstitialAdRepository,
    private val sharedPrefsRepository: PreferenceStore
): ViewModel() {

    private val _splashState = MutableStateFlow<Any?>(null)
    val splashState: StateFlow<Any?> = _splashState.asStateFlow()

    private val _navigation = MutableStateFlow<Any?>(null)
    val navigation: StateFlow<Any?> = _navigation

    /**
     * Runs in the constructor, so the init work starts once per view model, as soon as it is
     * created.
     */
    init {
        launch { collectSplashInit(this@SplashScreenViewModel) }
    }

    fun showSplash(state: SplashNavigation) {
        _splashState.value = state
    }

    fun navigate(navigation: SplashNavigation) {
        _navigation.value = navigation
    }

    /**
     * Starts the block in viewModelScope, so the block is cancelled when the view model is
     * cleared.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun setAdsViewed() {
        // Sets a process-wide flag imported from app.adstate, which is shared by all callers
        // rather than held per view model.
        shouldDontReloadAds = true
    }
}
