package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import repository.NativeAdRepository
import app.interstitial.InterstitialAdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import result.LoadingState

/**
 * Screen loading state plus interstitial ad, built from injected ad repositories.
 */
class HomeScreenViewModel(
    private val interstitialAdRepository: InterstitialAdRepository,
    private val nativeAdRepository: NativeAdRepository
): ViewModel() {

    /**
     * Starts at Idle so observers get a defined state before any load begins.
     */
    private val _screenState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val screenState: StateFlow<LoadingState> = _screenState

    /**
     * Null means no interstitial is held yet; collectors must handle that case.
     */
    private val _interstitialAd = MutableStateFlow<Any?>(null)
    val interstitialAd: StateFlow<Any?> = _interstitialAd
}
