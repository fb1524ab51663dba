/*
 * Streams the videos of a category from the video link repository into videos, and loads the live
 * camera native ad into nativeAd. Both loads run in the view model scope and write each emitted
 * value into their state flows.
 */
package com.example.livecamera.presentation.view_models

import app.interstitial.VideoLinkRepository
import app.interstitial.NativeAdRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interstitial.loadNativeAd
import com.example.livecamera.ads.AdUnitIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class LiveCameraViewModel(
    private val cameraRepository: VideoLinkRepository?,
    private val nativeAdRepository: NativeAdRepository
): ViewModel() {

    private val _cameraResult = MutableStateFlow<Any?>(null)
    val videos: StateFlow<Any?> = _cameraResult

    private val _nativeAd = MutableStateFlow<Any?>(null)
    val nativeAd: StateFlow<Any?> = _nativeAd

    /** Loads the videos of a category (its remote configuration key) into [videos]: null while loading. */
    fun loadCategoryVideos(category: String) {
        // Without a repository the call does nothing, and videos keeps its last value.
        val repository = cameraRepository ?: return
        _cameraResult.value = null
        // Each call starts a new collection that runs until the view model is cleared, and earlier
        // collections keep running alongside it.
        viewModelScope.launch {
            repository.observe(category).collect { _cameraResult.value = it }
        }
    }

    fun loadNativeAd() {
        viewModelScope.launch {
            // Uses the same pattern as the famous places ad, with the live camera native unit id.
            callbackFlow<Any> { loadNativeAd(nativeAdRepository, AdUnitIds.LIVE_CAMERA_NATIVE) }
                .collect { _nativeAd.value = it }
        }
    }
}
