package com.example.livecamera.presentation.view_models

import maps.MapUiState
import app.interstitial.LocationRepository
import app.interstitial.VideoLinkRepository
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Location
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.interstitial.currentLocationFlow
import app.livemap.flows.loadMapMarkers
import app.livemap.model.VideoThumbnail
import app.model.MapVideo
import app.navigation.LiveMapPlayerScreen
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import result.DialogType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Map screen state: location, chosen place, map and video modes, and a video list.
 */
class LiveMapScreenViewModel(
    val locationRepository: LocationRepository,
    private val videoLinkRepository: VideoLinkRepository
): ViewModel() {

    val mutableLocation = MutableStateFlow<Any?>(null)
    val location: StateFlow<Any?> = mutableLocation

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
    val mutableMapMode = MutableStateFlow<List<MapVideo>>(ArrayList())
    val videos: StateFlow<List<MapVideo>> = mutableMapMode

    /** The markers: each video with its thumbnail, once loaded. */
    val mutableVideos = MutableStateFlow<List<VideoThumbnail>>(ArrayList())
    val markers: StateFlow<List<VideoThumbnail>> = mutableVideos

    /** The places found for a search; the live map has none of its own. */
    val places = MutableStateFlow<List<Address>?>(null)

    /** The device's location into [location]: one SuccessResult(Location) or ErrorResult(LocationErrorCode). */
    fun fetchLocation(context: Context) {
        viewModelScope.launch { currentLocationFlow(locationRepository, context).collect { mutableLocation.value = it } }
    }

    /** Locate-me: asks for the device's location again (its errors show the dialogs). */
    fun locate(context: Context, location: Location?, query: String) = fetchLocation(context)

    /** A location dialog's action: the permission request, or the location or network settings. */
    fun onDialogConfirmed(
        type: DialogType,
        locationLauncher: ActivityResultLauncher<Intent>,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        networkLauncher: ActivityResultLauncher<Intent>,
    ) {
        mutableLocation.value = null
        when (type) {
            DialogType.LOCATION_PERMISSION -> permissionLauncher.launch(locationRepository.requiredPermissions.toTypedArray())
            DialogType.ENABLE_GPS -> locationLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            DialogType.ENABLE_NETWORK -> networkLauncher.launch(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            else -> Unit
        }
    }

    fun onDialogDismissed() {
        mutableLocation.value = null
    }

    /** Loads the live map's videos (LiveMapLoader) into [videos]. */
    fun fetchVideos() {
        viewModelScope.launch { loadMapMarkers() }
    }

    /** Adds a video's marker with its thumbnail, unless the video has one. */
    fun addVideoMarker(video: MapVideo, bitmap: Bitmap, selected: MapVideo?) {
        if (mutableVideos.value.none { it.video.categoryId == video.categoryId }) {
            mutableVideos.value = mutableVideos.value + VideoThumbnail(video, bitmap)
        }
    }

    /** A marker's click: the live map player on its video, with the map's videos as its list. */
    fun openMarker(marker: Any?, navController: NavController) {
        val video = (marker as VideoThumbnail).video
        val list = JSONArray()
        for (item in videos.value) {
            list.put(
                JSONObject().put("id", item.categoryId).put("title", item.videoMetadata.title)
                    .put("latitude", item.point.latitude()).put("longitude", item.point.longitude())
                    .put("video_title", item.videoMetadata.title).put("channel_name", item.videoMetadata.authorName)
                    .put("thumbnail_url", item.videoMetadata.thumbnailUrl)
            )
        }
        val json = JSONObject().put("live_map_video", list).toString()
        navController.navigate(LiveMapPlayerScreen(video.categoryId, video.videoMetadata.title, json))
    }
}
