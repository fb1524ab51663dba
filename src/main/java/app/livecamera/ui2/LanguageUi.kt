/*
 * Composes the language picker. The current code comes from the view model's selected-language
 * flow, with the device locale as a fallback. Tapping a row stores a new code in the view model,
 * and the Done button saves it, replaces the picker with home and recreates the activity. Two
 * effects run beside the layout: one starts the screen's work once and can mark the ad as
 * requested, and the other copies each new ad result into local state for the ad slot.
 */
package app.livecamera.ui2

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.NativeAdSlot
import app.livecamera.screen.LanguageScreenLauncher
import app.livecamera.screen.NativeAdObserver
import app.model.LanguageModel
import app.navigation.AppLanguageScreen
import app.navigation.HomeScreen
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Locale

/**
 * The language picker: the languages, the current one marked, a native ad when the configuration allows it, and
 * the confirm button that saves the choice and goes on to the home screen in that language.
 */
object LanguageUi {
    @Composable
    fun AppLanguageContent(modifier: Modifier, navController: NavController, model: LanguageScreenViewModel?) {
        val viewModel: LanguageScreenViewModel = hiltViewModel()
        val context = LocalContext.current
        // adLoading starts true, so the slot shows its loading state until the observer changes
        // it; the slot itself appears only once adRequested turns true.
        val adRequested = remember { mutableStateOf(false) }
        val adLoading = remember { mutableStateOf(true) }
        val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
        val adResult = viewModel.nativeAd.collectAsState()
        // A null selection falls back to Locale.getDefault().language, for example "en" on an
        // English device; a device code that is not in the list, such as "ja", marks no row but is
        // still what Done saves.
        val selected = viewModel.selectedLanguage.collectAsState().value as String? ?: Locale.getDefault().language
        val languages = listOf(
            LanguageModel(stringResource(R.string.language_english), "en"),
            LanguageModel(stringResource(R.string.language_spanish), "es"),
            LanguageModel(stringResource(R.string.language_french), "fr"),
            LanguageModel(stringResource(R.string.language_german), "de"),
            LanguageModel(stringResource(R.string.language_portuguese), "pt"),
            LanguageModel(stringResource(R.string.language_hindi), "hi"),
            LanguageModel(stringResource(R.string.language_arabic), "ar"),
        )

        // Keyed on Unit, the launcher runs once while the screen stays composed, not on every
        // recomposition.
        LaunchedEffect(Unit) { LanguageScreenLauncher(context, viewModel, adRequested)() }
        // Keyed on the ad value, the observer restarts, cancelling the previous run, each time the
        // view model's native ad changes.
        LaunchedEffect(adResult.value) { NativeAdObserver(adResult, adLoading, nativeAd)() }

        Column(modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.choose_language), style = MaterialTheme.typography.titleLarge)
            LazyColumn(Modifier.weight(1f)) {
                items(languages) { language ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.selectLanguage(language.code) }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both the row and the radio button select the language, so a tap anywhere
                        // on the row picks it.
                        RadioButton(selected = language.code == selected, onClick = { viewModel.selectLanguage(language.code) })
                        Text(language.name)
                    }
                }
            }
            if (adRequested.value) {
                NativeAdSlot(adLoading, nativeAd)
            }
            // Saving comes first, so the code is stored before the activity is recreated; popUpTo
            // with inclusive removes the picker, so pressing back does not return to it.
            Button(
                onClick = {
                    viewModel.saveLanguage(selected)
                    navController.navigate(HomeScreen) { popUpTo<AppLanguageScreen> { inclusive = true } }
                    // MainActivity applies the saved language when it is created again.
                    (context as? Activity)?.recreate()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.language_done))
            }
        }
    }
}
