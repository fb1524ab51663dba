/*
 * Copies a native ad load result into the screen's loading and ad states. An error logs its name,
 * turns loading off and clears the ad. A success turns loading off and stores the ad. Any other
 * result, such as Loading, leaves both states untouched.
 */
package app.livecamera.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.livecamera.domain.common.AdError
import com.example.livecamera.domain.common.Result
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdObserver(
    private val adResultState: State<Result<NativeAd, AdError.AdLoadError>>,
    private val loadingState: MutableState<Boolean>,
    private val nativeAdState: MutableState<NativeAd?>
) {
    operator fun invoke(): Unit {
        val result = adResultState.value
        if (result is Result.Error) {
            // Reads adResultState again rather than using result, relying on the value not
            // changing between the two reads.
            val error = adResultState.value as Result.Error<NativeAd, AdError.AdLoadError>
            Log.d("AppLanguageScreen", "AppLanguageScreen: " + error.error.name)
            loadingState.value = false
            nativeAdState.value = null
        } else if (result != Result.Loading && result is Result.Success) {
            val nativeAd = (adResultState.value as Result.Success<NativeAd, AdError.AdLoadError>).data
            loadingState.value = false
            nativeAdState.value = nativeAd
        }
    }
}
