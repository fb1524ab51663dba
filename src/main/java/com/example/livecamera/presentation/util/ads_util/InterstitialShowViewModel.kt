/*
 * Keeps the latest interstitial result pushed in through setInterstitialResult and exposes it
 * read-only as interstitialAd; observers see null until the first result is set, and each later
 * call replaces the value.
 */
package com.example.livecamera.presentation.util.ads_util

import androidx.lifecycle.ViewModel
import app.interstitial.InterstitialAdRepository
import app.interstitial.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InterstitialShowViewModel(
    val interstitialAdRepository: InterstitialAdRepository,
    val sharedPrefsRepository: PreferenceStore
): ViewModel() {

    private val _interstitialAd = MutableStateFlow<Any?>(null)

    val interstitialAd: StateFlow<Any?> = _interstitialAd

    fun setInterstitialResult(result: Any) {
        _interstitialAd.value = result
    }
}
