package app.livecamera.screen

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.livecamera.tracking.ScreenTracker
import app.livemap.flows.collectSpaceStation

import com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel

import kotlinx.coroutines.launch

/**
 * Logs the space station screen view and starts loading station data in the view model's scope.
 */
internal suspend fun LiveSpaceStationViewEffect(
    context: Context,
    viewModel: LiveSpaceStationViewModel,
) {
    // The screen view is logged first, whatever happens to the station data collection that
    // follows.
    ScreenTracker.logScreen(context, "LIVE_SPACE_STATION_SCREEN")
    // The collector runs in the view model's scope, so it outlives this call and ends when the
    // view model is cleared.
    viewModel.viewModelScope.launch {
        collectSpaceStation(viewModel)
    }
}
