package app.livecamera.screen

import androidx.lifecycle.viewModelScope

import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel

import kotlinx.coroutines.launch

/**
 * Starts the live map initialisation in the view model's scope.
 */
private suspend fun LiveMapInitEffect(
    viewModel: LiveMapScreenViewModel,
) {
    // launch does not wait for LiveMapInitLoader; this function returns at once, and the work is
    // cancelled when the view model is cleared.
    viewModel.viewModelScope.launch {
        LiveMapInitLoader(viewModel)
    }
}
