/*
 * Checks the ad load result once per call. An error is logged by name and requests navigation.
 * Success marks the ad loaded and then requests navigation. Loading changes neither state, so a
 * later call must handle the outcome.
 */
package app.livecamera.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.livecamera.domain.common.AdError
import com.example.livecamera.domain.common.Result

internal class AdLoadObserverCoroutine(
    private val adLoadResultState: State<Result<*, *>>,
    private val navigateAction: MutableState<Boolean>,
    private val adLoadedState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        when (adLoadResultState.value) {
            is Result.Error -> {
                // The cast assumes the error payload is AdError.AdLoadError, whose name is logged.
                Log.d("SplashScreen", "SplashScreen: ${(adLoadResultState.value as Result.Error<Unit, AdError.AdLoadError>).error.name}")
                setTrue(navigateAction)
            }
            is Result.Success -> {
                Log.d("SplashScreen", "SplashScreen: Ad Loaded")
                // Set before navigateAction, so both flags are true once navigation is requested.
                adLoadedState.value = true
                setTrue(navigateAction)
            }
            is Result.Loading -> {
            }
        }
    }
}
