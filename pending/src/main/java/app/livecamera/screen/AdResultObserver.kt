/*
 * Copies a native ad load result into two Compose states: an error logs its name, clears the
 * loading flag and drops the ad, while success clears the flag and stores the ad.
 */
package app.livecamera.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import com.example.livecamera.domain.common.AdError
import com.example.livecamera.domain.common.Result
import com.google.android.gms.ads.nativead.NativeAd

suspend fun AdResultObserver(
    adResult: MutableState<Result<NativeAd, AdError.AdLoadError>>,
    isLoading: MutableState<Boolean>,
    adView: MutableState<NativeAd?>
) {
    when (adResult.value) {
        is Result.Error -> {
            Log.d(
                "FamousPlacesScreen",
                "FamousPlacesScreen: ${(adResult.value as Result.Error).error.name}"
            )
            isLoading.value = false
            adView.value = null
        }

        // Loading changes neither state, so a loading flag set earlier stays true until an error
        // or success arrives.
        Result.Loading -> {}
        is Result.Success -> {
            isLoading.value = false
            adView.value = (adResult.value as Result.Success).data
        }
    }
}
