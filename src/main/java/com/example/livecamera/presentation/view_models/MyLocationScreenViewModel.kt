/*
 * Holds the current location and the selected place for the my-location screen as state flows;
 * both start null, and mutableLocation is public, so callers can write it directly.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import app.interstitial.LocationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyLocationScreenViewModel(
    val locationRepository: LocationRepository
): ViewModel() {

    val mutableLocation = MutableStateFlow<Any?>(null)
    val location: StateFlow<Any?> = mutableLocation

    private val _selectedPlace = MutableStateFlow<Any?>(null)
    val selectedPlace: StateFlow<Any?> = _selectedPlace
}
