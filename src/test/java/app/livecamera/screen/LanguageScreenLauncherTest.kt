/*
 * Checks when the language screen launcher asks for its native ad: only with the ad flag on and
 * the language not yet chosen.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.interstitial.NativeAdRepository
import app.interstitial.PreferenceStore
import app.livecamera.config.FeatureFlags
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageScreenLauncherTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)

    /** Whether opening the picker starts the ad load, for the ad flag and IS_LANG_DONE. */
    private fun loadsAd(flag: Boolean, languageDone: Boolean): Boolean {
        // A global flag; the test turns it off again at the end.
        FeatureFlags.languageAdEnabled = flag
        prefs.edit().putBoolean("IS_LANG_DONE", languageDone).commit()
        // The launcher sets this to true when it starts the ad load; it stays false otherwise.
        val requested = mutableStateOf(false)
        // The launcher is a function object, invoked with the trailing ().
        LanguageScreenLauncher(context, LanguageScreenViewModel(PreferenceStore(prefs), NativeAdRepository(context)), requested)()
        return requested.value
    }

    @Test
    fun adLoadsOnlyOnAFirstRunWithTheFlagOn() {
        assertEquals(true, loadsAd(flag = true, languageDone = false))
        assertEquals(false, loadsAd(flag = false, languageDone = false))
        // A stored language choice stops the load even with the flag on.
        assertEquals(false, loadsAd(flag = true, languageDone = true))
        FeatureFlags.languageAdEnabled = false
    }
}
