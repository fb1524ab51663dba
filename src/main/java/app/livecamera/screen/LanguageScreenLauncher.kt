/*
 * Logs the language screen, then starts the language ad load only when the language step is not
 * yet recorded as done and the language ad feature flag is on.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.livecamera.config.FeatureFlags
import app.livecamera.tracking.ScreenTracker
import app.livecamera.viewmodel.LanguageAdLoader
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import kotlinx.coroutines.launch

internal class LanguageScreenLauncher(
    private val context: Context,
    private val viewModel: LanguageScreenViewModel,
    private val languageDoneFlow: MutableState<Boolean>
) {
    operator fun invoke(): Unit {
        ScreenTracker.logScreen(context, "LANGUAGE_SCREEN")
        // The false default means a missing IS_LANG_DONE key counts as not done.
        if (!viewModel.sharedPrefsRepository.preferences
                .getBoolean("IS_LANG_DONE", false)
            && FeatureFlags.languageAdEnabled
        ) {
            // The state is set synchronously before the coroutine starts, so observers see true
            // even though the ad load runs later.
            languageDoneFlow.value = true
            viewModel.viewModelScope.launch {
                LanguageAdLoader(viewModel)()
            }
        }
    }
}
