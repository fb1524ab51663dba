/*
 * Reacts to an interstitial show result held in a Compose state. An error is logged with its
 * details and a success is logged as shown, and both then call navigateByDestination with the view
 * model, screen name and controller. A loading result, a null value or a non-Result value does
 * nothing.
 */
package app.ads.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import android.util.Log
import com.example.livecamera.domain.common.AdError
import com.example.livecamera.domain.common.Result
import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import kotlinx.coroutines.CoroutineScope

class InterstitialResultCollector(
    val viewModel: InterstitialShowViewModel,
    val screenName: String,
    val navigation: NavController,
    val resultState: State<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens until the state holds a Result: it starts as null.
        val value = resultState.value as? Result<*, *> ?: return
        when {
            value is Result.Error -> {
                // The state is read again and cast; only the Result.Error class is checked at
                // runtime, not its type arguments.
                val error = (resultState.value as Result.Error<Unit, AdError.AdShowError>).error
                Log.d("InterstitialShowScreen", "InterstitialShowScreen: $error")
                navigateByDestination(viewModel, screenName, navigation)
            }
            value is Result.Success -> {
                Log.d("InterstitialShowScreen", "InterstitialShowScreen: Showed")
                navigateByDestination(viewModel, screenName, navigation)
            }
            value is Result.Loading -> {}
        }
    }
}
