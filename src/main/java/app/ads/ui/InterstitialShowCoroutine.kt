/*
 * When shouldShow is true and an activity is present, starts an InterstitialFlowLambda for that
 * activity in the view model's scope; otherwise it does nothing.
 */
package app.ads.ui

import androidx.compose.runtime.MutableState
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InterstitialShowCoroutine(val activity: Activity?,
                                val shouldShow: MutableState<Boolean>,
                                val viewModel: InterstitialShowViewModel
) : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        // The call returns right after launching and does not wait for the show to finish.
        if(shouldShow.value as Boolean)
            activity?.let{
                // Launched in viewModelScope rather than the given scope, so the show follows the view
                // model's lifetime.
                viewModel.viewModelScope.launch(block = InterstitialFlowLambda(viewModel, it))
            }
    }
}
