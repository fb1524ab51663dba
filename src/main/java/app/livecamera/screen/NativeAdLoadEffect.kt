/*
 * Mirrors a native ad load state flow into two Compose states: loading is true while a
 * LoadingState is seen, a success stores the result's data as the shown native ad, and an error
 * clears it.
 */
package app.livecamera.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow
import result.AdErrorCode
import result.ErrorResult
import result.LoadingState
import result.Result
import result.SuccessResult

// --- Effect: Observe Native Ad Load ---
@Composable
fun NativeAdLoadEffect(
        stateFlow: StateFlow<Any?>,
        loadingState: MutableState<Boolean>,
        nativeAdState: MutableState<NativeAd?>
    ) {
    val state by stateFlow.collectAsStateWithLifecycle()
    LaunchedEffect(state) {
        // Any other value, including null before the first load, leaves both states as they are.
        when (state) {
            is SuccessResult -> {
                loadingState.value = false
                // The data is cast to NativeAd, so a success arriving on this flow must carry a
                // NativeAd.
                nativeAdState.value = (state as SuccessResult).data as NativeAd
            }
            is LoadingState -> loadingState.value = true
            is ErrorResult -> {
                loadingState.value = false
                nativeAdState.value = null
            }
            else -> Unit
        }
    }
}
