package com.example.livecamera.presentation.view_models

import maps.MapUiState
import repository.LocationRepository
import repository.VideoLinkRepository
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Map screen state: location, chosen place, map and video modes, and a video list.
 */
class LiveMapScreenViewModel(
    private val locationRepository: LocationRepository,
    private val videoLinkRepository: VideoLinkRepository
): ViewModel() {

    private val _location = MutableStateFlow<Any?>(null)
    val location: StateFlow<Any?> = _location

    private val _selectedPlace = MutableStateFlow<Any?>(null)
    val selectedPlace: StateFlow<Any?> = _selectedPlace

    /**
     * Map and video modes are separate flows, both starting at Idle, so one can change without the
     * other.
     */
    private val _mapMode = MutableStateFlow<MapUiState>(MapUiState.Idle)
    val mapMode: StateFlow<MapUiState> = _mapMode

    /**
     * Plain mutable property, not a flow; changing it notifies no observers.
     */
    var searchQuery: String = ""

    private val _videoState = MutableStateFlow<MapUiState>(MapUiState.Idle)
    val videoState: StateFlow<MapUiState> = _videoState

    /**
     * Starts as an empty list rather than null, so collectors can iterate at once.
     */
    private val _videos = MutableStateFlow<List<Any>>(ArrayList())
    val videos: StateFlow<List<Any>> = _videos
}
