/*
 * Runs when the live camera screen is entered. It logs the screen name, and only when ads are
 * enabled does it raise the loading flag before asking the view model for a native ad.
 */
package app.livecamera.screen

import app.livecamera.tracking.ScreenTracker.logScreen
import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.livecamera.presentation.view_models.LiveCameraViewModel
import config.AppConfig

suspend fun LiveCameraEntryEffect(
    context: Context,
    viewModel: LiveCameraViewModel,
    isLoading: MutableState<Boolean>
) {

    logScreen(context, "LIVE_CAMERA_SCREEN")

    if (AppConfig.adsEnabled) {
        isLoading.value = true

        viewModel.loadNativeAd()
    }
}
