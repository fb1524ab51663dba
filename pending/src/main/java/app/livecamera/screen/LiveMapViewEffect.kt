package app.livecamera.screen

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.livecamera.tracking.ScreenTracker

import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel

import kotlinx.coroutines.launch

/**
 * Logs the live map screen view and starts loading in the view model's scope.
 */
private suspend fun LiveMapViewEffect(
    context: Context,
    viewModel: LiveMapScreenViewModel,
) {
    // The view is logged before loading starts, so it is recorded even if loading later fails.
    ScreenTracker.logScreen(context, "LIVE_MAP_VIEW_SCREEN")
    // launch returns at once; loading runs in the view model's scope and is cancelled when the
    // view model is cleared.
    viewModel.viewModelScope.launch {
        LiveMapLoader(viewModel)
    }
}
