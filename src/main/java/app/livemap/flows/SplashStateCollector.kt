package app.livemap.flows

import androidx.compose.runtime.mutableStateOf
import app.livecamera.screen.AdLoadObserverCoroutine
import app.livecamera.screen.RemoteConfigCheckCoroutine
import app.livecamera.state.SplashNavigation
import com.example.livecamera.domain.common.Result
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the splash's results into its view model's state. Tag 0, the remote configuration: go on at once, or
 * (RemoteConfigCheckCoroutine decides) load the splash interstitial first. Tag 1, that load, loaded or not: go on
 * after the splash's pause.
 */
internal class SplashStateCollector(
    private val viewModel: SplashScreenViewModel,
    private val tag: Int,
) : FlowCollector<Any> {
    /**
     * Each value gets fresh state, so nothing carries over from an earlier value.
     */
    override suspend fun emit(value: Any) {
        // The value must be a Result, and any other type fails the cast.
        val result = mutableStateOf(value as Result<*, *>)
        // The coroutines set this to true when the splash should move on, so it stays false
        // otherwise.
        val navigate = mutableStateOf(false)
        if (tag == 0) {
            RemoteConfigCheckCoroutine(result, navigate, viewModel)()
            // The remote configuration has decided to go on, so the splash is shown next.
            if (navigate.value) viewModel.showSplash(SplashNavigation.GoSplash)
        } else {
            AdLoadObserverCoroutine(result, navigate, mutableStateOf(false))()
            // The load is done, loaded or not, so the app goes home with the splash shown.
            if (navigate.value) viewModel.navigate(SplashNavigation.GoHome(isShowSplash = true))
        }
    }
}
