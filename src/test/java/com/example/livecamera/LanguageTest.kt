/*
 * Runs a first start through the language picker with a language ad configured, then picks
 * Spanish. It checks that the activity's locale and the saved preference both become "es". A
 * second launch with no configuration must go from Start straight to home, so the saved choice
 * skips the picker.
 */
package com.example.livecamera

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun chosenLanguageIsAppliedAndTheNextStartSkipsThePicker() {
        // use closes the first scenario before the second launch, so only one MainActivity is
        // alive at a time.
        AppRun.launch("LANGUAGE_AD_ENABLED=true\nLANGUAGE_NATIVE=language-unit\n").use { scenario ->
            rule.waitForText("Start")
            rule.onNodeWithText("Start").performClick()
            rule.waitForText("Choose your language")
            rule.onNodeWithText("Español").performClick()
            rule.onNodeWithText("Done").performClick()
            rule.waitForText("All Live Cameras")
            scenario.onActivity { assertEquals("es", it.resources.configuration.locales[0].language) }
        }
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
        assertEquals("es", prefs.getString("LANGUAGE_CODE", null))
        // No configuration means a failed fetch, so reaching home rests on the saved choice alone.
        AppRun.launch(null).use {
            rule.waitForText("Start")
            rule.onNodeWithText("Start").performClick()
            rule.waitForText("All Live Cameras")
        }
    }
}
