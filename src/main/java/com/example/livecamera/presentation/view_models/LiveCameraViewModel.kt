package com.example.livecamera.presentation.view_models

import camera.CameraRepository
import repository.NativeAdRepository
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The camera repository is nullable, so any use of it needs a null check.
 */
class LiveCameraViewModel(
    private val cameraRepository: CameraRepository?,
    private val nativeAdRepository: NativeAdRepository
): ViewModel() {

    /**
     * Camera result and native ad both start null until filled.
     */
    private val _cameraResult = MutableStateFlow<Any?>(null)
    val cameraResult: StateFlow<Any?> = _cameraResult

    private val _nativeAd = MutableStateFlow<Any?>(null)
    val nativeAd: StateFlow<Any?> = _nativeAd
}
