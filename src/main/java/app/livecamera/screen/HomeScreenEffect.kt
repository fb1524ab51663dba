/*
 * Once on entering composition, logs the home screen view and, when the home screen ad flag is on,
 * clears the current native ad, marks an ad as loading and asks the view model to refresh its
 * interstitial ad.
 */
package app.livecamera.screen

import app.livecamera.tracking.ScreenTracker
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.example.livecamera.presentation.view_models.HomeScreenViewModel
import com.google.android.gms.ads.nativead.NativeAd
import config.ConsentFlags
import kotlinx.coroutines.launch

// --- Effect: HOME_SCREEN tracking ---
@Composable
internal fun HomeScreenEffect(
        contentContext: Context,
        viewModel: HomeScreenViewModel,
        nativeAdState: MutableState<NativeAd?>,
        adLoadingState: MutableState<Boolean>
    ) {
    LaunchedEffect(Unit) {
        ScreenTracker.logScreen(contentContext, "HOME_SCREEN")
        if (ConsentFlags.homeScreenEnabled) {
            nativeAdState.value = null
            adLoadingState.value = true
            // The refresh runs in the view model's scope, so it is not cancelled if this effect
            // leaves composition.
            viewModel.viewModelScope.launch { viewModel.refreshInterstitialAd() }
        }
    }
}
