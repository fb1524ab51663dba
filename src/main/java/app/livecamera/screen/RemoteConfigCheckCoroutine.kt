/*
 * Acts once per call on the remote-config result. An error sends the splash straight to
 * navigation, and Loading does nothing. Success requests navigation, or, when
 * RemoteFlags.splashWorkEnabled is on, starts collectSplashInterstitial in the view model's scope.
 * That launch returns at once, so invoke finishes before the collection runs.
 */
package app.livecamera.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.livecamera.config.RemoteFlags
import app.livemap.flows.collectSplashInterstitial
import com.example.livecamera.domain.common.Result
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoteConfigCheckCoroutine(
    private val remoteConfigState: State<Result<*, *>>,
    private val navigateAction: MutableState<Boolean>,
    private val viewModel: SplashScreenViewModel,
) {
    suspend operator fun invoke() {
        // Logged on every call, even while the state is still Loading.
        Log.d("SplashScreen", "SplashScreen: Remote config launch")
        when (remoteConfigState.value) {
            is Result.Error -> {
                Log.d("SplashScreen", "SplashScreen: Error")
                setTrue(navigateAction)
            }
            is Result.Success -> {
                Log.d("SplashScreen", "SplashScreen: Success")
                // With the flag on, navigation is not set here; SplashInterstitialCollector is left
                // to decide when to move on.
                if (RemoteFlags.splashWorkEnabled) {
                    // The IO coroutine only launches the inner job. The collection itself runs in
                    // viewModelScope and is cancelled with the view model.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.viewModelScope.launch { collectSplashInterstitial(viewModel) }
                    }
                } else {
                    setTrue(navigateAction)
                }
            }
            // Loading is matched as an object rather than by type check.
            Result.Loading -> {
            }
        }
    }
}
