/*
 * Starts collectMyLocation in the view model's scope and returns at once; each call launches a
 * separate coroutine, cancelled when the view model is cleared.
 */
package app.livecamera.screen

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.livemap.flows.collectMyLocation
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import kotlinx.coroutines.launch

internal class MyLocationLoader(
    private val viewModel: MyLocationScreenViewModel,
    private val context: Context
) {
    operator fun invoke(): Unit {
        viewModel.viewModelScope.launch {
            collectMyLocation(viewModel, context)
        }
    }
}
