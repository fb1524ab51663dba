/*
 * Watches an ad result flow and marks the ad as loaded when the result is a success, or an error
 * saying the ad is already loaded; it only ever sets the flag to true, never back to false.
 */
package app.livecamera.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import com.example.livecamera.domain.common.Result
import result.AdErrorCode
import result.ErrorResult
import result.SuccessResult

// --- Effect: Track Ad Load Result ---
@Composable
internal fun AdLoadStateObserver(
        adResultFlow: StateFlow<Result<*, *>?>,
        adLoadedState: MutableState<Boolean>
    ) {
    val adResult by adResultFlow.collectAsStateWithLifecycle()
    // Keyed on the collected result, so each new value reruns the check.
    LaunchedEffect(adResult) {
        when (val result = adResult) {
            is SuccessResult -> adLoadedState.value = true
            is ErrorResult -> if (result.error == AdErrorCode.AD_ALREADY_LOADED) adLoadedState.value = true
            else -> Unit
        }
    }
}
