/*
 * Starts collectPlayer for the given category in the view model's scope and returns immediately;
 * repeated calls launch concurrent collectors.
 */
package app.livecamera.screen

import androidx.lifecycle.viewModelScope
import app.livemap.flows.collectPlayer
import com.example.livecamera.presentation.view_models.PlayerScreenViewModel
import kotlinx.coroutines.launch

internal class PlayerCategoryLoader(
    private val viewModel: PlayerScreenViewModel,
    private val category: String
) {
    operator fun invoke(): Unit {
        viewModel.viewModelScope.launch {
            collectPlayer(viewModel, category)
        }
    }
}
