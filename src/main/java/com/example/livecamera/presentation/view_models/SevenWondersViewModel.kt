/*
 * Exposes the seven wonders native ad state; outside code sets the public mutableNativeAd, and
 * nativeAd shows that value, which is null at the start.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import app.interstitial.NativeAdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SevenWondersViewModel(
    val nativeAdRepository: NativeAdRepository
): ViewModel() {

    val mutableNativeAd = MutableStateFlow<Any?>(null)

    val nativeAd: StateFlow<Any?> = mutableNativeAd
}
