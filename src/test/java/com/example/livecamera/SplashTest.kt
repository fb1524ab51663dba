/*
 * Runs the splash with three configurations and reads the interstitial repository's state to see
 * whether the ad loaded, was consumed or was never requested. No test here calls
 * AppRun.languageDone(), so Start leads to the language picker.
 */
package com.example.livecamera

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.livecamera.AppRun.interstitialRepository
import com.example.livecamera.AppRun.waitForText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash job: the remote configuration, the splash interstitial, Start through the interstitial screen. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun splashLoadsItsAdThenStartShowsItOnTheWayToTheLanguagePicker() {
        AppRun.launch("SPLASH_WORK_ENABLED=true\nSPLASH_INTERSTITIAL=splash-unit\n")
        rule.waitForText("Start")
        // By the time Start shows, the ad is already loaded.
        assertNotNull(interstitialRepository().loadedAd)
        rule.onNodeWithText("Start").performClick()
        rule.waitForText("Choose your language")
        // Going through Start leaves no loaded ad behind.
        assertNull(interstitialRepository().loadedAd)
    }

    @Test
    fun flagOffSkipsTheAd() {
        // Same ad unit as the first test, and only the flag differs.
        AppRun.launch("SPLASH_WORK_ENABLED=false\nSPLASH_INTERSTITIAL=splash-unit\n")
        rule.waitForText("Start")
        assertNull(interstitialRepository().loadedAd)
        assertFalse(interstitialRepository().isLoading)
    }

    @Test
    fun configErrorStillReachesStartAndNoAdStillLeadsOn() {
        // Without any configuration text the splash still reaches Start, and Start still opens the
        // picker.
        AppRun.launch(null)
        rule.waitForText("Start")
        rule.onNodeWithText("Start").performClick()
        rule.waitForText("Choose your language")
    }
}
