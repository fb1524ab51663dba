/*
 * Loads the famous-places native ad through the native ad repository and republishes each value
 * that load emits in nativeAd, which stays null until the first value arrives.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interstitial.loadNativeAd
import com.example.livecamera.ads.AdUnitIds
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.interstitial.NativeAdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FamousPlacesViewModel(
    private val nativeAdRepository: NativeAdRepository
): ViewModel() {

    private val _nativeAd = MutableStateFlow<Any?>(null)

    val nativeAd: StateFlow<Any?> = _nativeAd

    fun loadNativeAd() {
        viewModelScope.launch {
            // Whatever the load sends into this flow is written to nativeAd; each call starts a
            // new collection in the view model scope, which ends when the view model is cleared.
            callbackFlow<Any> { loadNativeAd(nativeAdRepository, AdUnitIds.FAMOUS_PLACES_NATIVE) }
                .collect { _nativeAd.value = it }
        }
    }
}
