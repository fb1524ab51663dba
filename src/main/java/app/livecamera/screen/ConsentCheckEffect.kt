/*
 * Once on entering composition, starts a consent ad load in the view model when at least one of
 * the six ad consent flags is on.
 */
package app.livecamera.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.example.livecamera.presentation.view_models.HomeScreenViewModel
import config.ConsentFlags
import kotlinx.coroutines.launch

@Composable
internal fun ConsentCheckEffect(viewModel: HomeScreenViewModel) {
    LaunchedEffect(Unit) {
        // The flags are read only when the effect starts, so later changes are not seen while this
        // composable stays in composition.
        val anyConsentEnabled = listOf(
            ConsentFlags.interstitialEnabled,
            ConsentFlags.rewardedEnabled,
            ConsentFlags.nativeEnabled,
            ConsentFlags.ytInterstitialEnabled,
            ConsentFlags.ytRewardedEnabled,
            ConsentFlags.ytHomeScreenEnabled
        ).any { it }

        if (anyConsentEnabled) {
            // Launched in the view model's scope, so the load keeps going if this composable
            // leaves composition.
            viewModel.viewModelScope.launch {
                viewModel.loadConsentAd()
            }
        }
    }
}
